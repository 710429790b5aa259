/*
 * Holds an editable text value with its label and maximum length. It remembers the initial value
 * so isChanged can compare the current text against it.
 */
package pe.syderen;

import androidx.lifecycle.ViewModel;

import pe.text.StringUtils;

public class TextEditViewModel extends ViewModel {

    private final String originalText;

    private String text;

    private final String label;

    private final int maxLength;

    public TextEditViewModel(String initialValue, String label, int maxLength) {
        text = initialValue;
        originalText = initialValue;
        this.label = label;
        this.maxLength = maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getText() {
        return text;
    }

    public String getLabel() {
        return label;
    }

    public boolean isChanged() {
        // Null and empty are treated as equal, so clearing a null original to "" still reports
        // unchanged.
        return !StringUtils.nullToEmpty(text).equals(StringUtils.nullToEmpty(originalText));
    }

    public void setText(String text) {
        this.text = text;
    }
}
