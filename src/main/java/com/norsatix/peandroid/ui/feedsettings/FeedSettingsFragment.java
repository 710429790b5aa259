/*
 * Lets the user switch feed categories on or off and save the choice to the server. Each start
 * sends an asynchronous request tagged with the receiver id; the matching response event fills
 * both the list the adapter shows and a deep copy of it kept as the loaded state. Toggling a row
 * flips its item and enables Save only while some item differs from that copy. Save sends the
 * whole list, and a successful reply empties the session's feed categories and navigates back.
 */
package com.norsatix.peandroid.ui.feedsettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.setting.FeedSettingsApi;
import com.norsatix.peandroid.api.setting.model.FeedSettingItem;
import com.norsatix.peandroid.ui.PEBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import pe.torranor.SessionState;
import pe.ixronor.ToolbarListBinding;
import org.greenrobot.eventbus.Subscribe;
import pe.io.StreamUtils;
import pe.mitavel.base.FilterableListAdapter;
import pe.calnovan.PeStrings;

/**
 * Screen to choose which feed categories are selected
 */
public class FeedSettingsFragment extends PEBaseFragment {
    ToolbarListBinding binding;
    FilterableListAdapter<FeedSettingItem> settingsAdapter;
    List<FeedSettingItem> settings = new ArrayList<>();
    /**
     * Loaded state that toggles never touch; the Save button compares current selections against
     * it index by index.
     */
    List<FeedSettingItem> originalSettings = new ArrayList<>();

    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
    }

    private void setupToolbar() {
        binding.toolbar.setup(hostActivity, true, getString(R.string.feeds_setting_title), true, R.drawable.ic_clear_white_24dp)
                .setNavigationOnClickListener(this::onNavigateBack);
        binding.toolbar.showActionButton(true).setActionButtonText(getString(R.string.save_btn_text));
        // Save starts disabled, and only onSettingToggled enables it again.
        updateSaveButton(false);
        binding.toolbar.getActionButton().setOnClickListener(this::onSaveClick);
    }

    private void onNavigateBack(View view) {
        hostActivity.onBackPressed();
    }

    private void onSaveClick(View view) {
        // Sends every item, changed and unchanged alike, not just the ones the user flipped.
        saveSettings(settings);
    }

    /**
     * User requested toggle of the selected setting for <code>position</code>
     *
     * @param view     Action view
     * @param position selected index
     */
    private void onSettingToggled(View view, int position) {
        // Flips the item in place. The adapter shares the same list, since it was given
        // orderedList, so its row is bound again to show the switch as Save will send it.
        settings.get(position).setSelected(!settings.get(position).isSelected());
        settingsAdapter.notifyItemChanged(position);
        // Example: loaded A on, B off; toggling B makes index 1 differ, so Save is enabled;
        // toggling B again makes every index match, so Save is disabled again.
        Boolean enabled = false;
        // Enable saving if any setting differs from its original selection
        for (int i = 0; i < originalSettings.size(); i++) {
            // Pairing by index holds because originalSettings is a deep copy of the same sorted
            // list, so item i in both lists is the same setting.
            if (originalSettings.get(i).isSelected() != settings.get(i).isSelected()) {
                enabled = true;
                break;
            }
        }
        updateSaveButton(enabled);
    }

    private void setupAdapter() {
        settingsAdapter = new FilterableListAdapter<FeedSettingItem>(hostActivity, R.layout.list_item_feed_setting);
        binding.recyclerView.setAdapter(settingsAdapter);
        settingsAdapter.setItemClickListener(this::onSettingToggled);
    }

    private void updateSaveButton(Boolean enabled) {
        binding.toolbar.getActionButton().setEnabled(enabled);
    }

    /**
     * Request available feed settings to get server support
     */
    void requestSettings() {
        // The reply arrives as a GetFeedsSetting.Response event; the receiver id tag lets
        // onEventGetUserSetting ignore replies meant for other receivers.
        new FeedSettingsApi.GetFeedsSetting()
                .setTargetReceiverId(getFragmentContext().getReceiverId())
                .postRequestAsync();
    }

    /**
     * Request feed settings updated to server
     */
    void saveSettings(List<FeedSettingItem> settings) {
        // The reply arrives as a SetFeedsSetting.Response event, handled by onEventSetUserSetting.
        new FeedSettingsApi.SetFeedsSetting(settings)
                .setTargetReceiverId(getFragmentContext().getReceiverId())
                .postRequestAsync();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables the receiver before the settings request is sent.
        getFragmentContext().setEnabled(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_feed_settings, container, false);
        // These calls run after inflation because each one reaches its views through binding.
        setupToolbar();
        setupRecyclerView();
        setupAdapter();
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetUserSetting(FeedSettingsApi.GetFeedsSetting.Response response) {
        // Is data meant for this receiver?
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            // Responses for another receiver are dropped before anything on this screen changes.
            return;
        }

        // A failed response and a successful but empty one both end in showError, and the current
        // list stays as it was.
        if (response.isSuccess() && !PeStrings.isListEmpty(response.getSupportedSettings())) {
            List<FeedSettingItem> orderedList = new ArrayList<>();
            for (FeedSettingItem feedSettingItem : response.getSupportedSettings()) {
                // Items whose category is not available are dropped, so neither the screen nor a
                // later save includes them.
                if (feedSettingItem.getCategory().isAvailable()) {
                    orderedList.add(feedSettingItem);
                }
            }
            orderedList.sort(FeedSettingItem.CategoryOrder.BY_CATEGORY);
            // The copy is deep so flipping an item in settings leaves its original unchanged;
            // copying only the list would share items, and the comparison in onSettingToggled
            // would never find a difference.
            originalSettings = StreamUtils.deepCopy(orderedList);
            // Replacing both lists discards earlier toggles, so each reload shows the server state
            // again.
            settings = orderedList;
            settingsAdapter.setItems(orderedList);
        } else {
            hostActivity.showError(response);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetUserSetting(FeedSettingsApi.SetFeedsSetting.Response response) {
        // Is data meant for this receiver?
        if (!response.isTargetReceiverId(getFragmentContext().getReceiverId())) {
            return;
        }

        if (response.isSuccess()) {
            // Empties the session's feed category list once the server accepts the change, then
            // leaves the screen.
            SessionState.getInstance().getFeedCategories().clear();
            hostActivity.onBackPressed();
        } else {
            hostActivity.showError(response);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requests on every start, so returning to this screen reloads from the server and
        // discards unsaved toggles.
        requestSettings();
    }
}
