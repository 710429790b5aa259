package pe.seldator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.alerts.model.feed.PractAlert;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.PERootActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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

    private void dump(String what) {
        Intent next = shadowOf(root).peekNextStartedActivity();
        Intent app = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        System.out.println("DUMP " + what + " act=" + next + " app=" + app + " frag=" + root.getSupportFragmentManager().getFragments());
        if (next != null) System.out.println("DUMP extras " + next.getExtras());
    }

    @Test
    public void explore() {
        PractAlertAdapter.AlertHolder lab = card(303);
        ViewGroup buttons = ((AbstractResidentHeaderBinding) lab.binding).headerContainer;
        System.out.println("DUMP lab buttons " + buttons.getChildCount());
        for (int i = 0; i < buttons.getChildCount(); i++) System.out.println("DUMP btn " + ((android.widget.TextView) buttons.getChildAt(i)).getText());
        buttons.getChildAt(0).performClick();
        Backend.waitFor(() -> shadowOf(root).peekNextStartedActivity() != null);
        dump("labreport");
        shadowOf(root).getNextStartedActivity();
        PractAlertAdapter.AlertHolder np = card(801);
        ViewGroup b2 = ((AbstractResidentHeaderBinding) np.binding).headerContainer;
        System.out.println("DUMP np buttons " + b2.getChildCount());
        b2.getChildAt(0).performClick();
        Backend.waitFor(() -> root.getSupportFragmentManager().getFragments().size() > 1 || shadowOf(root).peekNextStartedActivity() != null);
        dump("chart");
    }
}
