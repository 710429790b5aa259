package pe.text;

import static org.junit.Assert.assertEquals;

import com.norsatix.peandroid.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import pe.calnovan.ViewUtils;

/**
 * How the screens show texts that may be missing.
 */
@RunWith(AppTestRunner.class)
public class StringUtilsTest {

    @Test
    public void aBlankLabeledValueShowsItsPlaceholder() {
        assertEquals("Exam: N/A", ViewUtils.buildLabeledText("Exam", " ", "N/A").toString());
        assertEquals("Exam: Mar 02", ViewUtils.buildLabeledText("Exam", "Mar 02", "N/A").toString());
        assertEquals("Refills: ", ViewUtils.buildLabeledText("Refills", null).toString());
    }

    @Test
    public void anOrderWithoutStartDateReadsNotSpecified() {
        assertEquals("Not specified", StringUtils.formatDate(null));
        assertEquals("Not specified", StringUtils.formatDate(""));
        assertEquals("Mar 02, 2026", StringUtils.formatDate("Mar 02, 2026"));
    }
}
