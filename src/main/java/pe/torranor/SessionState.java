/*
 * Holds the logged-in user's session in one shared instance: tokens and ids wrapped in
 * SensitiveObject, the login status, the professional records with their facility ids, the
 * permissions and the feed categories. The with... methods set a field and return the instance so
 * they can be chained. The permission checks delegate to OrderPermissions, several of them over
 * the ids from getFacilityIds. Validity and timing fill in the TimedToken methods: isValid and
 * isRequired derive from status and ticket, getTtlSeconds gives the lifetime, and reset and clear
 * tear the session down along with the image client, fragment state, time zones, permission cache
 * and heart beat.
 */
package pe.torranor;

import com.norsatix.android.security.SensitiveObject;
import com.norsatix.peandroid.api.login.model.MedicalProfessional;
import com.norsatix.peandroid.api.model.Permission;
import com.norsatix.peandroid.api.order.model.Jurisdiction;
import com.norsatix.peandroid.ui.feed.model.FeedCategoryItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pe.selrilin.HeartBeatScheduler;
import pe.mitavel.base.PicassoProvider;
import pe.zenberix.OrderPermissions;
import pe.zenberix.PermissionCache;
import pe.qa.ExperimentRegistry;
import pe.braretro.TimedToken;
import pe.calnovan.PeStrings;

public class SessionState extends TimedToken {

    private static final SessionState INSTANCE = new SessionState();
    /**
     * Each value sits in a SensitiveObject and is written with setValue and read with getValue.
     */
    private final SensitiveObject<String> accessToken   = new SensitiveObject<>();
    private final SensitiveObject<Integer>    facilityId    = new SensitiveObject<>();
    private final SensitiveObject<String> sessionKey    = new SensitiveObject<>();
    private final SensitiveObject<String> userIdentifier = new SensitiveObject<>();
    private final SensitiveObject<String> ticket        = new SensitiveObject<>();
    private final SensitiveObject<String> refreshToken  = new SensitiveObject<>();
    private final SensitiveObject<String> displayName   = new SensitiveObject<>();
    private final SensitiveObject<String> hostName      = new SensitiveObject<>();
    private final SensitiveObject<Integer>    roleId        = new SensitiveObject<>();
    private final SensitiveObject<Integer>    selectedFacilityId = new SensitiveObject<>();
    private final SensitiveObject<String> deviceToken   = new SensitiveObject<>();
    private final SensitiveObject<String> locale        = new SensitiveObject<>();

    /**
     * status and ticket together decide isValid and isRequired.
     */
    private String status;

    private boolean active;

    private boolean readOnly;

    /**
     * Seconds; null means getTtlSeconds falls back to 300 unless the experiment registry is
     * initialised.
     */
    private Long timeout;

    private boolean syncPending;

    private String userName;

    private String facilityName;

    private Map<Integer, String> facilityNames = new HashMap<>();

    private List<FeedCategoryItem> feedCategories = new ArrayList<>();

    private List<Permission> permissions;

    private List<Permission> facilityPermissions;

    private Jurisdiction jurisdiction;

    private List<MedicalProfessional> professionals;

    private boolean passwordChangeSupported;

    private boolean ssoLogin;

    /**
     * Whether the session uses two-way SSL and the code of the application it belongs to, as
     * handed to the secure-conversation app. Nothing in the login response carries them.
     */
    private boolean twoWaySsl;

    private int applicationCode;

    /**
     * The last session result: 5 after login, 3 on timeout, 0 when the session was ended or
     * reset by its handler.
     */
    private int state;

    private SessionState() {

    }

    public static SessionState getInstance() {
        return INSTANCE;
    }

    public List<Permission> getPermissions() {
        return permissions;
    }

    public List<Permission> getFacilityPermissions() {
        return facilityPermissions;
    }

    public String getUserIdentifier() {
        return userIdentifier.getValue();
    }

    public String getAccessToken() {
        return accessToken.getValue();
    }

    public String getSessionKey() {
        return sessionKey.getValue();
    }

    public boolean hasFacilityAccess() {
        // Checks discharge-order permission across the facility ids of every professional record.
        return OrderPermissions.anyDischargeOrderEnabled(getFacilityIds());
    }

    public boolean canAccessFeature(int authMethod, int param) {
        // && binds tighter than ||, so this means method one, or method three with param 1. Method
        // three with param 0 gives false.
        return OrderPermissions.isOrderAuthMethodOne(authMethod)
            || param == 1 && OrderPermissions.isOrderAuthMethodThree(authMethod);
    }

    public boolean isAllowed() {
        return OrderPermissions.hasProviderAccess();
    }

    public boolean isFeatureActive() {
        return OrderPermissions.hasSecureConversationPrivilege()
            && OrderPermissions.isUserCommunicationEnabled();
    }

    public boolean canAccessModule(int facId) {
        // Secure conversation needs both the privilege for that facility and user communication
        // enabled for it.
        return OrderPermissions.canUseSecureConversation(facId)
            && OrderPermissions.isUserCommunicationEnabledFor(facId);
    }

    public boolean isTicketValid(String ticketValue) {
        // isValid runs first and already requires a non-null ticket, so equals is never called on
        // null; a null ticketValue simply gives false.
        return isValid() && ticket.getValue().equals(ticketValue);
    }

    public boolean isVersionAtLeast(String version) {
        // Compares the value stored by withDeviceToken against the given version; a result of 0 or
        // more counts as at least that version.
        return PeStrings.compareVersions(deviceToken.getValue(), version) >= 0;
    }

    public boolean supportsNewFeature() {
        return isVersionAtLeast("3.7.13.1") && OrderPermissions.isOneSignatureEnabled();
    }

    public boolean hasLegacyAccess() {
        return OrderPermissions.anyEprescribeEnabled(getFacilityIds());
    }

    public boolean isEnabledByConfig() {
        return OrderPermissions.isMobileChartEnabled();
    }

    public boolean isReadyFlag() {
        return OrderPermissions.isMobileOrderSignatureEnabled();
    }

    public boolean hasPermission() {
        return OrderPermissions.anyCanSignReview(getFacilityIds());
    }

    public boolean isActive() {
        return active;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isSyncPending() {
        return syncPending;
    }

    public SessionState withSelectedFacilityId(Integer selectedFacilityId) {
        this.selectedFacilityId.setValue(selectedFacilityId);
        return this;
    }

    public void setLocale(String locale) {
        this.locale.setValue(locale);
    }

    public SessionState withFacilityName(String facilityName) {
        this.facilityName = facilityName;
        return this;
    }

    public SessionState withUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public void setFeedCategories(List<FeedCategoryItem> feedCategories) {
        // A null list is replaced by a new empty one, so getFeedCategories never returns null. A
        // non-null list is kept by reference, so reset's clear also empties the caller's list.
        this.feedCategories = feedCategories != null ? feedCategories : new ArrayList<>();
    }

    public void setFacilityNames(Map<Integer, String> facilityNames) {
        // A null map is ignored and the previous map is kept.
        if (facilityNames != null) {
            this.facilityNames = facilityNames;
        }
    }

    /**
     * Clears the ticket-based session and the caches tied to it. Tokens, ids, permissions and
     * professional records set through the with... methods keep their values.
     */
    @Override
    public void reset() {
        // Nulling status and ticket makes isValid and isRequired false and leaves getKey with no
        // ticket, so later image requests carry no session header.
        this.withStatus(null);
        this.withTicket(null);
        this.setFacilityNames(new HashMap<>());
        this.setTimestamp(0L);
        TimeZoneStore.clear();
        PermissionCache.clear();
        // The shared image client is discarded; the next PicassoProvider.getClient builds a new
        // one.
        PicassoProvider.shutdown();
        FragmentStateStore.getInstance().clearAll();
        HeartBeatScheduler.cancelHeartBeat();
        feedCategories.clear();
        this.setLocked(false);
        this.setDirty(false);
    }

    public void setJurisdiction(Jurisdiction jurisdiction) {
        this.jurisdiction = jurisdiction;
    }

    @Override
    public int getSize() {
        // Reports the facility chosen with withSelectedFacilityId as the token's size, or -1 when
        // none is set; getFacilityId reads the same field.
        return selectedFacilityId.getValue() != null ? selectedFacilityId.getValue() : -1;
    }

    public SessionState withDisplayName(String displayName) {
        this.displayName.setValue(displayName);
        return this;
    }

    @Override
    public long getTtlSeconds() {
        // Once the experiment registry is initialised, its count wins. Otherwise the timeout from
        // withTimeout is used, or 300 seconds when none was given.
        if (ExperimentRegistry.isInitialized()) {
            return ExperimentRegistry.getCount();
        } else {
            return timeout != null ? timeout : 300L;
        }
    }

    public SessionState withMedicalProfessionals(List<MedicalProfessional> medicalProfessionals) {
        this.professionals = medicalProfessionals;
        return this;
    }

    @Override
    public String getKey() {
        // The ticket is the key TimedToken works with, and PicassoProvider sends it as the session
        // header.
        return ticket.getValue();
    }

    public SessionState withHostName(String hostName) {
        this.hostName.setValue(hostName);
        return this;
    }

    public SessionState withRoleId(Integer roleId) {
        this.roleId.setValue(roleId);
        return this;
    }

    @Override
    public Integer getStatusCode() {
        // Reports the same field that getUserId reads.
        return facilityId.getValue();
    }

    public SessionState withPermissions(List<Permission> permissions) {
        this.permissions = permissions;
        return this;
    }

    public SessionState withFacilityPermissions(List<Permission> facilityPermissions) {
        this.facilityPermissions = facilityPermissions;
        return this;
    }

    @Override
    public String getToken() {
        return refreshToken.getValue();
    }

    public SessionState withStatus(String status) {
        this.status = status;
        return this;
    }

    public SessionState withDeviceToken(String deviceToken) {
        this.deviceToken.setValue(deviceToken);
        return this;
    }

    public SessionState withTimeout(Long timeout) {
        this.timeout = timeout;
        return this;
    }

    public SessionState withTicket(String ticket) {
        this.ticket.setValue(ticket);
        return this;
    }

    public SessionState withUserIdentifier(String userIdentifier) {
        this.userIdentifier.setValue(userIdentifier);
        return this;
    }

    public SessionState withActive(boolean active) {
        this.active = active;
        return this;
    }

    public SessionState withAccessToken(String accessToken) {
        this.accessToken.setValue(accessToken);
        return this;
    }

    public SessionState withFacilityId(Integer facilityId) {
        this.facilityId.setValue(facilityId);
        return this;
    }

    public SessionState withSessionKey(String sessionKey) {
        this.sessionKey.setValue(sessionKey);
        return this;
    }

    public String getLocale() {
        return locale.getValue();
    }

    public SessionState withRefreshToken(String refreshToken) {
        this.refreshToken.setValue(refreshToken);
        return this;
    }

    public List<FeedCategoryItem> getFeedCategories() {
        return feedCategories;
    }

    public SessionState withReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        return this;
    }

    /**
     * Returns the live map, so changes made by callers show up here.
     */
    public Map<Integer, String> getFacilityNames() {
        return facilityNames;
    }

    public SessionState withSyncPending(boolean syncPending) {
        this.syncPending = syncPending;
        return this;
    }

    public boolean hasFullAccess() {
        // Needs enhanced signing enabled and the prescribed-by-others signing check passing over
        // all facility ids.
        return OrderPermissions.isEnhancedSigningEnabled()
            && OrderPermissions.anyOrderSignPrescribedOthersEnabled(getFacilityIds());
    }

    public Jurisdiction getJurisdiction() {
        return jurisdiction;
    }

    /**
     * Ends the session: resets the token and forgets how the user logged in and the last result.
     */
    public void clear() {
        // reset runs first; then the login-method flags and state, which reset does not touch, are
        // cleared.
        reset();
        state = 0;
        ssoLogin = false;
        passwordChangeSupported = false;
    }

    /**
     * isTimedOut treats 3 as a timeout, and clear sets the value back to 0.
     */
    public void setState(int state) {
        this.state = state;
    }

    // A ticket from a successful login; an expired password does not count.
    public boolean isLoggedIn() {
        return isValid() && !isRequired();
    }

    // Timed out by the session timer, or not used for longer than the TTL.
    public boolean isTimedOut() {
        // Either condition is enough: state 3 times out even a fresh token, and isFresh from
        // TimedToken is only consulted when state is not 3.
        return state == 3 || !isFresh();
    }

    public boolean isSessionActive() {
        // Example: a PASSWORD_EXPIRED login is valid but required, so isLoggedIn is false, and so
        // is this.
        return isLoggedIn() && !isTimedOut();
    }

    public SessionState withPasswordChangeSupported(boolean passwordChangeSupported) {
        this.passwordChangeSupported = passwordChangeSupported;
        return this;
    }

    public boolean canResetPassword() {
        return passwordChangeSupported;
    }

    public void setSsoLogin(boolean ssoLogin) {
        this.ssoLogin = ssoLogin;
    }

    public boolean isSsoLogin() {
        return ssoLogin;
    }

    public boolean isTwoWaySsl() {
        return twoWaySsl;
    }

    public int getApplicationCode() {
        return applicationCode;
    }

    // The time from which the session's freshness is measured, in milliseconds.
    public String getTimestamp() {
        return String.valueOf(timestamp);
    }

    // The login writes the user id with withFacilityId and the org id with withRoleId.
    public Integer getUserId() {
        return facilityId.getValue();
    }

    public Integer getOrgId() {
        return roleId.getValue();
    }

    // The facility the user logged in to.
    public Integer getFacilityId() {
        return selectedFacilityId.getValue();
    }

    // Seconds between heart beats: the session TTL.
    public long getHeartBeatInterval() {
        // With no experiment and no timeout, this is 300.
        return getTtlSeconds();
    }

    public String getDisplayName() {
        return displayName.getValue();
    }

    public List<Integer> getFacilityIds() {
        List<Integer> ids = new ArrayList<>();
        // One id per professional record, in list order, with duplicates kept. When
        // PeStrings.isListEmpty reports no records, the result is an empty list rather than null.
        // A new list is built on each call.
        if (!PeStrings.isListEmpty(professionals)) {
            for (MedicalProfessional professional : professionals) {
                ids.add(professional.getFacId());
            }
        }
        return ids;
    }

    public MedicalProfessional findProfessional(int id) {
        if (!PeStrings.isListEmpty(professionals)) {
            for (MedicalProfessional professional : professionals) {
                // Returns the first record whose facility id matches, or null when none does.
                if (professional.getFacId() == id) {
                    return professional;
                }
            }
        }
        return null;
    }

    public String getHostName() {
        return hostName.getValue();
    }

    public Integer getRoleId() {
        return roleId.getValue();
    }

    @Override
    public boolean isValid() {
        // Example: status success with a non-null ticket is valid. Status PASSWORD_EXPIRED with a
        // ticket is also valid, and isRequired then reports it. Any other status, or a null
        // ticket, is invalid.
        return ("success".equals(status) || "PASSWORD_EXPIRED".equals(status))
            && ticket.getValue() != null;
    }

    @Override
    public boolean isRequired() {
        return ticket.getValue() != null && "PASSWORD_EXPIRED".equals(status);
    }
}
