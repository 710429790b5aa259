package pe.seldator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.PERootActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pe.ixronor.AbstractResidentHeaderBinding;
import pe.ixronor.ListContainerBinding;

@RunWith(AppTestRunner.class)
public class AlertActionHandlerTest {
    private PERootActivity root;
    private RecyclerView list;

    @Before
    public void setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "device-1");
        root = Backend.home("jsmith", "Passw0rd!");
        list = root.findViewById(R.id.list_view);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    private PractAlertAdapter.AlertHolder card(int alertId) {
        PractAlertAdapter adapter = (PractAlertAdapter) list.getAdapter();
        int position = 0;
        while (adapter.getItems().get(position).getAlertId() != alertId) position++;
        final int p = position;
        list.scrollToPosition(p);
        Backend.waitFor(() -> list.findViewHolderForAdapterPosition(p) != null);
        return (PractAlertAdapter.AlertHolder) list.findViewHolderForAdapterPosition(p);
    }

    private static void until(BooleanSupplier c) {
        long end = System.currentTimeMillis() + 20000;
        while (!c.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            try { Thread.sleep(2); } catch (InterruptedException e) { }
        }
        System.out.println("DUMP until " + c.getAsBoolean());
    }

    private void open(String what) {
        until(() -> shadowOf(root).peekNextStartedActivity() != null);
        Intent next = shadowOf(root).getNextStartedActivity();
        System.out.println("DUMP " + what + " " + next + " " + next.getExtras());
        Activity a = Robolectric.buildActivity(PEContainerActivity.class, next).setup().get();
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).runOneTask(); try { Thread.sleep(2); } catch (InterruptedException e) { } }
        System.out.println("DUMP " + what + " texts " + Backend.texts(a.findViewById(android.R.id.content)));
    }

    private View nested(int alertId, int row) {
        ListContainerBinding detail = (ListContainerBinding) card(alertId).detailBinding;
        until(() -> detail.recyclerView.findViewHolderForAdapterPosition(row) != null);
        return detail.recyclerView.findViewHolderForAdapterPosition(row).itemView;
    }

    @Test
    public void explore() {
        ((AbstractResidentHeaderBinding) card(303).binding).headerContainer.getChildAt(0).performClick();
        open("labreport");
        nested(602, 0).performClick();
        open("cic");
        nested(403, 0).performClick();
        open("rad");
        ((ListContainerBinding) card(403).detailBinding).statusContainer.performClick();
        open("file");
        ((ListContainerBinding) card(403).detailBinding).emptyContainer.performClick();
        open("image");
        ((AbstractResidentHeaderBinding) card(701).binding).card.performClick();
        open("vital");
        ((AbstractResidentHeaderBinding) card(801).binding).headerContainer.getChildAt(0).performClick();
        until(() -> root.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof com.norsatix.peandroid.ui.patientchart.PatientChartFragment);
        System.out.println("DUMP chart " + root.getSupportFragmentManager().findFragmentById(R.id.home_container).getArguments());
    }
}
