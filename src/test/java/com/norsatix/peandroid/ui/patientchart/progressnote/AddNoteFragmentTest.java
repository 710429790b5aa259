/*
 * Writes progress notes from the chart through the UI and checks the result in the server
 * snapshot: a draft saved and listed, a note signed after a refused password, and dictation into
 * the focused section. addNote opens the note screen through the chart's add menu and the
 * note-type picker, fields collects the section editors in layout order, and type, sign and speak
 * drive the screen. Note counts are taken per resident and author before an action, so the checks
 * allow for notes the data already holds.
 */
package com.norsatix.peandroid.ui.patientchart.progressnote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norsatix.android.ui.uicomponent.fab.FloatingActionMenu;
import com.norsatix.peandroid.AppTestRunner;
import com.norsatix.peandroid.Backend;
import com.norsatix.peandroid.R;
import com.norsatix.peandroid.speech.service.SpeechService;
import com.norsatix.peandroid.ui.PEContainerActivity;
import com.norsatix.peandroid.ui.PERootActivity;
import com.norsatix.peandroid.ui.patientchart.PatientChartFragment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import pe.ixronor.AddNoteBinding;
import pe.prinotix.NotesTabBinding;
import pe.prinotix.PatientChartBinding;

/**
 * A note written from the chart's Notes tab (the add button, then the note type from the picker):
 * saved as a draft, or signed with the user's password; dictation fills the focused section.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AddNoteFragmentTest {

    @Before
    public void setUp() {
        // Robolectric does not bind services on its own, so the binder of a set-up SpeechService
        // is registered for that component name.
        Application app = RuntimeEnvironment.getApplication();
        // The note screen binds the speech service as it opens.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SpeechService.class),
                Robolectric.setupService(SpeechService.class).onBind(null));
    }

    @Test
    public void aSavedDraftIsListedUnderDrafts() {
        PERootActivity patients = Backend.patients("jsmith", "Passw0rd!");
        PatientChartFragment chart = Backend.openChart(patients, 1005);
        // The tab's binding is kept so the test can open its drafts list at the end.
        NotesTabBinding tab = NotesTabFragmentTest.notesTab(chart);
        AddNoteFragment note = addNote(patients, chart, "Telehealth Visit");
        type(note, "Fever since this morning", "Chest clear on video exam. Push fluids.");
        // The subtitle acts as save-as-draft here, and the note screen's activity finishes once
        // the draft is stored.
        binding(note).subtitleText.performClick();
        Backend.waitFor(note.requireActivity()::isFinishing);

        List<JsonObject> notes = notes(1005);
        // Exactly one note for this resident by this author means the draft is the only note for
        // that pair.
        assertEquals(1, notes.size());
        JsonObject saved = notes.get(0);
        assertEquals(true, saved.get("draft").getAsBoolean());
        // The saved note must be a draft of type id 4, and its first section must hold the first
        // typed text.
        assertEquals(4, saved.get("pnTypeId").getAsInt());
        assertEquals("Fever since this morning", saved.getAsJsonArray("sections").get(0).getAsJsonObject().get("noteText").getAsString());
        // Clicking the tab's subtitle shows the drafts, where the draft is found by its second
        // section's text.
        tab.subtitleText.performClick();
        NotesTabFragmentTest.waitForRows(tab.notesList, "Chest clear on video exam");
    }

    @Test
    public void aNoteIsSignedWithThePasswordAndAWrongOneIsRefused() {
        PERootActivity patients = Backend.patients("jsmith", "Passw0rd!");
        PatientChartFragment chart = Backend.openChart(patients, 1002);
        // The list's first page is in before the note screen opens over it.
        Backend.waitForTexts(NotesTabFragmentTest.notesTab(chart).notesList, "More short of breath");
        AddNoteFragment note = addNote(patients, chart, "Physician Progress Note");
        type(note, "Seen for a routine monthly visit.");
        // This count is the baseline: the refused signature must leave it unchanged, and the
        // accepted one must add exactly one.
        int before = notes(1002).size();

        sign(note, "wrong");
        AlertDialog refused = dialog(note.getString(R.string.authentication_failed));
        assertEquals(before, notes(1002).size());
        refused.dismiss();

        sign(note, "Passw0rd!");
        Backend.waitFor(note.requireActivity()::isFinishing);
        List<JsonObject> notes = notes(1002);
        assertEquals(before + 1, notes.size());
        // notes keeps the snapshot's order, so the new note is taken to be the one after the
        // existing ones.
        JsonObject signed = notes.get(before);
        assertEquals("Seen for a routine monthly visit.", signed.getAsJsonArray("sections").get(0).getAsJsonObject().get("noteText").getAsString());
        assertEquals(false, signed.get("draft").getAsBoolean());
        // A signed note is not a draft and is marked completed with "Y".
        assertEquals("Y", signed.get("completed").getAsString());
    }

    @Test
    public void dictatedTextLandsInTheFocusedSection() {
        // RECORD_AUDIO is granted before the mic is tapped, since recording needs it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PERootActivity patients = Backend.patients("jsmith", "Passw0rd!");
        PatientChartFragment chart = Backend.openChart(patients, 1001);
        NotesTabFragmentTest.notesTab(chart);
        AddNoteFragment note = addNote(patients, chart, "Physician Progress Note");
        // Index 1 is the second section's editor, and focusing it makes it the target of the
        // dictated text.
        EditText objective = fields(note).get(1);
        objective.requestFocus();

        // The audio source is set before the mic tap, so the first read already gets the phrase.
        speak("Lungs clear to auscultation");
        binding(note).speechBar.findViewById(R.id.mic_indicator).performClick();
        Backend.waitFor(() -> objective.getText().toString().contains("Lungs clear to auscultation"));
        // The first section must stay empty, showing that the text went only to the focused field.
        assertEquals("", fields(note).get(0).getText().toString());
    }

    /**
     * Taps the Notes tab's add button, then picks the note type; returns the note screen once it
     * shows that type's sections.
     */
    private static AddNoteFragment addNote(PERootActivity patients, PatientChartFragment chart, String type) {
        // The note action is the menu's last child.
        FloatingActionMenu add = ((PatientChartBinding) DataBindingUtil.getBinding(chart.getView())).chartSummary.fabMenu;
        add.getChildAt(add.getChildCount() - 1).performClick();
        PEContainerActivity container = Backend.started(patients, PEContainerActivity.class);
        // The container can hold other fragments, so the note screen is picked out by its type.
        AddNoteFragment note = (AddNoteFragment) container.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AddNoteFragment).findFirst().get();
        // secondaryItem opens the note-type picker, whose row with the type's name is tapped next.
        binding(note).secondaryItem.performClick();
        Backend.tapRow(container.findViewById(android.R.id.content), type);
        // Waits until the fragment is resumed and the chosen type's section editors exist, so
        // callers can index fields straight away.
        Backend.waitFor(() -> note.isResumed() && note.getView() != null && !fields(note).isEmpty());
        return note;
    }

    private static AddNoteBinding binding(AddNoteFragment note) {
        return DataBindingUtil.getBinding(note.getView());
    }

    private static List<EditText> fields(AddNoteFragment note) {
        // The list is rebuilt on each call, so it reflects the sections present at that moment.
        List<EditText> fields = new ArrayList<>();
        collect(binding(note).contentLayout, fields);
        return fields;
    }

    private static void collect(View view, List<EditText> fields) {
        // A depth-first walk: editors are added in child order, and an EditText ends its branch.
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }

    private static void type(AddNoteFragment note, String... texts) {
        for (int i = 0; i < texts.length; i++) {
            // texts[i] goes into the i-th section; more texts than sections throws
            // IndexOutOfBoundsException.
            fields(note).get(i).setText(texts[i]);
        }
        // Runs the main-thread work posted by the edits before the next step reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps Sign and confirms the credential dialog with this password.
     */
    private static void sign(AddNoteFragment note, String password) {
        // The title text acts as the Sign action and opens the password dialog.
        binding(note).titleText.performClick();
        // The dialog is recognised by its password field and must be showing before it is filled.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.password_edittext) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_edittext)).setText(password);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * The dialog with this title, once shown.
     */
    private static AlertDialog dialog(String title) {
        // A one-element array carries the match out of the lambda; of the shown dialogs, the last
        // one that is showing and has the title is kept.
        AlertDialog[] found = new AlertDialog[1];
        Backend.waitFor(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown instanceof AlertDialog && shown.isShowing() && title.equals(String.valueOf(shadowOf((AlertDialog) shown).getTitle()))) {
                    found[0] = (AlertDialog) shown;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The notes the server holds that jsmith wrote for this resident, oldest first.
     */
    private static List<JsonObject> notes(int clientId) {
        // Streams the snapshot's progressNotes in stored order and keeps those for this client
        // created by the test user; with no match the list is empty.
        return StreamSupport.stream(Backend.server().snapshot().getAsJsonArray("progressNotes").spliterator(), false)
                .map(JsonElement::getAsJsonObject)
                .filter(n -> n.get("clientId").getAsInt() == clientId && n.get("createdBy").getAsString().equals("jsmith"))
                .collect(Collectors.toList());
    }

    /**
     * The microphone hears this phrase, then silence: the stand-in recogniser reads its bytes as
     * the text.
     */
    private static void speak(String phrase) {
        ByteArrayOutputStream audio = new ByteArrayOutputStream();
        // The phrase's UTF-8 bytes come first, followed by a block of zero bytes.
        audio.writeBytes(phrase.getBytes(StandardCharsets.UTF_8));
        audio.writeBytes(new byte[70000]);
        // One stream serves every read, so each read continues where the last one stopped.
        ByteArrayInputStream in = new ByteArrayInputStream(audio.toByteArray());
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Once the stream is used up, ByteArrayInputStream.read returns -1, and that value
                // is returned to the recorder.
                return in.read(data, offset, size);
            }
        });
    }
}
