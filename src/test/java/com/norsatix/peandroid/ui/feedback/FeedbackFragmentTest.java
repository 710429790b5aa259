/*
 * Sends in-app feedback and checks that it reaches the test backend. The test opens Feedback from
 * the More menu, advances the main looper so the delayed rating sheet appears, picks a rating,
 * then fills and submits the comment sheet. It then polls the backend snapshot until a feedback
 * entry with that comment exists. shown() waits for each sheet's fragment and view, and sent()
 * looks up the stored entry by its comment text.
 */
package com.norsatix.peandroid.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.ui.PERootActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;

import pe.ixronor.FeedbackBinding;
import pe.ixronor.FeedbackCommentBinding;

/**
 * More → Feedback: alee rates the app, writes a comment and sends it; the server receives both.
 */
@RunWith(AppTestRunner.class)
public class FeedbackFragmentTest {

    @Test
    public void sentFeedbackArrivesAtTheServer() {
        PERootActivity home = Backend.home("alee", "Welcome1!");
        Backend.more(home, "Feedback");
        // The rating sheet opens half a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // getBinding needs a view inflated through data binding, and requireView needs the
        // fragment's view to exist; shown() waits for both before returning.
        FeedbackBinding rating = DataBindingUtil.getBinding(shown(home, "feedback").requireView());
        rating.leftIcon.performClick(); // the third of the five ratings
        FeedbackCommentBinding comment = DataBindingUtil.getBinding(shown(home, "feedback_comment").requireView());
        comment.messageInput.setText("Lab cards load quickly");
        comment.submitButton.performClick();
        // sent() is called again after the wait because waitFor only reports the condition and
        // does not hand back the matching entry.
        Backend.waitFor(() -> sent("Lab cards load quickly") != null);
        JsonObject sent = sent("Lab cards load quickly");
        assertEquals(102, sent.get("userId").getAsInt());
        assertEquals(3, sent.get("score").getAsInt());
    }

    /**
     * Polls until a fragment with this tag is attached and has created its view, then looks it up
     * again. Returning it any earlier could make requireView throw.
     */
    private static Fragment shown(PERootActivity home, String tag) {
        Backend.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null
                && home.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The feedback the server holds with this comment, if any. */
    private static JsonObject sent(String text) {
        JsonArray all = Backend.server().snapshot().getAsJsonArray("feedback");
        // A snapshot with no feedback array counts as empty, so polling before the first send
        // returns null instead of throwing.
        for (JsonElement item : all == null ? new JsonArray() : all) {
            // The comment must match exactly, and the first matching entry in the server's array
            // is returned.
            if (text.equals(item.getAsJsonObject().get("comment").getAsString())) return item.getAsJsonObject();
        }
        return null;
    }
}
