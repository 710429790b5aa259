/*
 * Starts the screen for a deep link's type. Only a type whose workflow is SIGN leads anywhere: it
 * opens the container activity with LanmeTroFragment as the fragment class to show.
 */
package pe.deeplink;

import android.app.Activity;
import android.content.Intent;

import com.norsatix.peandroid.deeplink.DeepLinkType;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.Workflow;
import com.norsatix.peandroid.ui.lanmetro.LanmeTroFragment;

import pe.quarevex.FragmentNavigator;

/**
 * Opens the screen of a deep link's workflow.
 */
public final class DeepLinkLauncher {
    private DeepLinkLauncher() {
    }

    public static void launch(Activity activity, DeepLinkType type) {
        // Any other workflow returns without starting an activity.
        if (type.getWorkflow() == Workflow.SIGN) {
            activity.startActivity(new Intent(activity, PEContainerActivity.class)
                    .putExtra(FragmentNavigator.getExtraFragmentClassKey(), LanmeTroFragment.class));
        }
    }
}
