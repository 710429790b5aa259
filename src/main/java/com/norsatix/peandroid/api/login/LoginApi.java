/*
 * Builds the login, logout and password-change requests against one shared static LoginService.
 * Login sends either a username and password with an app version, or a username and access token,
 * and its postResponse turns the server's text responseCode into a PccStatus before the base class
 * sees it. On success or an expired password it also copies the response into the SessionState
 * singleton, which other requests read later, such as FormularyApi taking the role id as its
 * organisation path value. Logout and ChangePassword get a bare PccStatus body, and their
 * responses count as successful only when that body's code is 0.
 */
package com.norsatix.peandroid.api.login;

import com.google.gson.annotations.SerializedName;
import com.norsatix.android.network.api.PccStatus;
import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.android.network.retrofit.IRetrofitDataObj;
import com.norsatix.android.security.SensitiveObject;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.api.PEBaseRequest;
import com.norsatix.peandroid.api.PERawBaseRequest;
import com.norsatix.peandroid.api.login.model.MedicalProfessional;
import com.norsatix.peandroid.api.model.Permission;

import java.util.List;

import pe.calnovan.AppVersionInfo;
import pe.torranor.SessionState;
import pe.ixtero.ApiConfig;
import pe.calnovan.PeStrings;

public class LoginApi implements IRetrofitDataObj {

    /**
     * Created once at class load from the application singleton, and shared by every request in
     * this file.
     */
    private static final LoginService service =
            ApiConfig.getInstance().createService( PEApplication.getInstance(), LoginService.class);

    public static class Login extends PEBaseRequest<Login.Response> {

        /**
         * Gson fills these fields from the login reply; postResponse reads them directly, not
         * through the getters, and replaces the inherited status.
         */
        public static class Response extends PccStatusResponse{

            public static final String PCC_ERROR_RESPONSE_CODE = "error";
            /**
             * "success" and "PASSWORD_EXPIRED" are the two responseCode values postResponse treats
             * as a completed login; both comparisons are exact and case-sensitive.
             */
            public static final String PCC_SUCCESS_RESPONSE_CODE = "success";
            public static final String CREDENTIAL_EXPIRED_CODE = "PASSWORD_EXPIRED";
            public static final String INVALID_LOGIN_MSG = "Login failed.";

            @SerializedName("sessionToken")
            private String sessionToken;

            @SerializedName("responseCode")
            private String responseCode;

            @SerializedName("defaultFacilityId")
            private Integer defaultFacilityId;

            @SerializedName("orgId")
            private Integer orgId;

            @SerializedName("userId")
            private Integer userId;

            @SerializedName("permissions")
            private List<Permission> permissions;

            @SerializedName("preferences")
            private List<Permission> preferences;

            @SerializedName("defaultFacilityName")
            private String defaultFacilityName;

            @SerializedName("curShiftAllowDocInFuture")
            private String curShiftAllowDocInFuture;

            @SerializedName("curShiftAllowDocInFutureMin")
            private String curShiftAllowDocInFutureMin;

            @SerializedName("pocTimeout")
            private Long pocTimeout;

            /**
             * Boxed, so a missing key leaves null, and postResponse passes that straight to
             * withTimeout.
             */
            @SerializedName("portalTimeout")
            private Long portalTimeout;

            @SerializedName("longUserName")
            private String longUserName;

            @SerializedName("pocAdvancedReporting")
            private String pocAdvancedReporting;

            @SerializedName("useExtraResponseOptions")
            private String useExtraResponseOptions;

            @SerializedName("useExtraReponseOptionsForMdsG")
            private String useExtraReponseOptionsForMdsG;

            @SerializedName("medicalProfessionals")
            private List<MedicalProfessional> medicalProfessionals;

            @SerializedName("tigerTextUserId")
            private String tigerTextUserId;

            @SerializedName("appVersion")
            private String appVersion;

            /**
             * Primitive booleans such as this one stay false when the key is absent from the
             * reply, since Gson then leaves the field at its default.
             */
            @SerializedName("multiFacility")
            private boolean multiFacility;

            @SerializedName("email")
            private String email;

            @SerializedName("errorCode")
            private String errorCode;

            @SerializedName("errorMessage")
            private String errorMessage;

            @SerializedName("userAnalyticsEnabled")
            private boolean userAnalyticsEnabled;

            @SerializedName("userAnalyticsUserId")
            private String userAnalyticsUserId;

            @SerializedName("pushNotificationClientKey")
            private String pushNotificationClientKey;

            @SerializedName("pushNotificationApplicationID")
            private String pushNotificationApplicationID;

            @SerializedName("passwordChangeSupported")
            private boolean passwordChangeSupported;

            @SerializedName("photosEnabled")
            private boolean photosEnabled;

            @SerializedName("userRegisteredToDelighted")
            private boolean userRegisteredToDelighted;

            @SerializedName("userOptOutFromDelighted")
            private boolean userOptOutFromDelighted;

            public Response() {
            }

            public String getAppVersion() {
                return appVersion;
            }

            public String getCurShiftAllowDocInFuture() {
                return curShiftAllowDocInFuture;
            }

            public String getCurShiftAllowDocInFutureMin() {
                return curShiftAllowDocInFutureMin;
            }

            public Integer getDefaultFacilityId() {
                return defaultFacilityId;
            }

            public String getDefaultFacilityName() {
                return defaultFacilityName;
            }

            public String getEmail() {
                return email;
            }

            public String getErrorCode() {
                return errorCode;
            }

            public String getErrorMessage() {
                return errorMessage;
            }

            public String getLongUserName() {
                return longUserName;
            }

            public List<MedicalProfessional> getMedicalProfessionals() {
                return medicalProfessionals;
            }

            public Integer getOrgId() {
                return orgId;
            }

            public List<Permission> getPermissions() {
                return permissions;
            }

            public String getPocAdvancedReporting() {
                return pocAdvancedReporting;
            }

            public Long getPocTimeout() {
                return pocTimeout;
            }

            public Long getPortalTimeout() {
                return portalTimeout;
            }

            public List<Permission> getPreferences() {
                return preferences;
            }

            public String getPushNotificationApplicationID() {
                return pushNotificationApplicationID;
            }

            public String getPushNotificationClientKey() {
                return pushNotificationClientKey;
            }

            public String getResponseCode() {
                return responseCode;
            }

            public String getSessionToken() {
                return sessionToken;
            }

            public String getTigerTextUserId() {
                return tigerTextUserId;
            }

            public String getUseExtraReponseOptionsForMdsG() {
                return useExtraReponseOptionsForMdsG;
            }

            public String getUseExtraResponseOptions() {
                return useExtraResponseOptions;
            }

            public String getUserAnalyticsUserId() {
                return userAnalyticsUserId;
            }

            public Integer getUserId() {
                return userId;
            }

            public boolean isMultiFacility() {
                return multiFacility;
            }

            public boolean isPasswordChangeSupported() {
                return passwordChangeSupported;
            }

            public boolean isPhotosEnabled() {
                return photosEnabled;
            }

            public boolean isUserAnalyticsEnabled() {
                return userAnalyticsEnabled;
            }

            public boolean isUserOptOutFromDelighted() {
                return userOptOutFromDelighted;
            }

            public boolean isUserRegisteredToDelighted() {
                return userRegisteredToDelighted;
            }

            public void setAppVersion(String appVersion) {
                this.appVersion = appVersion;
            }

            public void setCurShiftAllowDocInFuture(String curShiftAllowDocInFuture) {
                this.curShiftAllowDocInFuture = curShiftAllowDocInFuture;
            }

            public void setCurShiftAllowDocInFutureMin(String curShiftAllowDocInFutureMin) {
                this.curShiftAllowDocInFutureMin = curShiftAllowDocInFutureMin;
            }

            public void setDefaultFacilityId(Integer defaultFacilityId) {
                this.defaultFacilityId = defaultFacilityId;
            }

            public void setDefaultFacilityName(String defaultFacilityName) {
                this.defaultFacilityName = defaultFacilityName;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setErrorCode(String errorCode) {
                this.errorCode = errorCode;
            }

            public void setErrorMessage(String errorMessage) {
                this.errorMessage = errorMessage;
            }

            public void setLongUserName(String longUserName) {
                this.longUserName = longUserName;
            }

            public void setMedicalProfessionals(List<MedicalProfessional> medicalProfessionals) {
                this.medicalProfessionals = medicalProfessionals;
            }

            public void setMultiFacility(boolean multiFacility) {
                this.multiFacility = multiFacility;
            }

            public void setOrgId(Integer orgId) {
                this.orgId = orgId;
            }

            public void setPasswordChangeSupported(boolean passwordChangeSupported) {
                this.passwordChangeSupported = passwordChangeSupported;
            }

            public void setPermissions(List<Permission> permissions) {
                this.permissions = permissions;
            }

            public void setPhotosEnabled(boolean photosEnabled) {
                this.photosEnabled = photosEnabled;
            }

            public void setPocAdvancedReporting(String pocAdvancedReporting) {
                this.pocAdvancedReporting = pocAdvancedReporting;
            }

            public void setPocTimeout(Long pocTimeout) {
                this.pocTimeout = pocTimeout;
            }

            public void setPortalTimeout(Long portalTimeout) {
                this.portalTimeout = portalTimeout;
            }

            public void setPreferences(List<Permission> preferences) {
                this.preferences = preferences;
            }

            public void setPushNotificationApplicationID(String pushNotificationApplicationID) {
                this.pushNotificationApplicationID = pushNotificationApplicationID;
            }

            public void setPushNotificationClientKey(String pushNotificationClientKey) {
                this.pushNotificationClientKey = pushNotificationClientKey;
            }

            public void setResponseCode(String responseCode) {
                this.responseCode = responseCode;
            }

            public void setSessionToken(String sessionToken) {
                this.sessionToken = sessionToken;
            }

            public void setTigerTextUserId(String tigerTextUserId) {
                this.tigerTextUserId = tigerTextUserId;
            }

            public void setUseExtraReponseOptionsForMdsG(String useExtraReponseOptionsForMdsG) {
                this.useExtraReponseOptionsForMdsG = useExtraReponseOptionsForMdsG;
            }

            public void setUseExtraResponseOptions(String useExtraResponseOptions) {
                this.useExtraResponseOptions = useExtraResponseOptions;
            }

            public void setUserAnalyticsEnabled(boolean userAnalyticsEnabled) {
                this.userAnalyticsEnabled = userAnalyticsEnabled;
            }

            public void setUserAnalyticsUserId(String userAnalyticsUserId) {
                this.userAnalyticsUserId = userAnalyticsUserId;
            }

            public void setUserId(Integer userId) {
                this.userId = userId;
            }

            public void setUserOptOutFromDelighted(boolean userOptOutFromDelighted) {
                this.userOptOutFromDelighted = userOptOutFromDelighted;
            }

            public void setUserRegisteredToDelighted(boolean userRegisteredToDelighted) {
                this.userRegisteredToDelighted = userRegisteredToDelighted;
            }

        }

        /**
         * The three wrappers are created here rather than left null, so the constructors can call
         * setValue on them right away; the setters further down swap in whole new wrappers.
         */
        @SerializedName("username")
        private SensitiveObject<String> username = new SensitiveObject<>();

        @SerializedName("password")
        private SensitiveObject<String> password = new SensitiveObject<>();

        @SerializedName("accessToken")
        private SensitiveObject<String> accessToken = new SensitiveObject<>();

        @SerializedName("version")
        private String version;

        public Login() {
        }

        /**
         * Password login: the token wrapper is cleared, so only username, password and version
         * carry values.
         */
        public Login(String username, String password, String version) {
            this.username.setValue(username);
            this.password.setValue(password);
            this.accessToken.setValue(null);
            this.version = version;
            this.setApiCall(service.login(Login.this));
        }

        /**
         * Token login: password and version are cleared, so only username and access token carry
         * values.
         */
        public Login(String username, String token) {
            this.username.setValue(username);
            this.password.setValue(null);
            this.accessToken.setValue(token);
            this.version = null;
            this.setApiCall(service.login(Login.this));
        }

        /**
         * Overrides the base validation with a fixed 0 for every Login, whatever its credentials
         * hold.
         */
        @Override
        public int preExecuteValidation() {
            return 0;
        }

        @Override
        public void postResponse(Object rawResponse) {
            // The cast assumes rawResponse is a Login.Response; any other object throws
            // ClassCastException here.
            Response response = (Response) rawResponse;
            // The constant is the receiver of equals, so a null responseCode makes both flags
            // false and falls to the failure branch instead of throwing.
            boolean passwordExpired = Response.CREDENTIAL_EXPIRED_CODE.equals(response.responseCode);
            boolean success = Response.PCC_SUCCESS_RESPONSE_CODE.equals(response.responseCode);
            // An expired password still counts as a login: the session below is stored in both
            // cases, and only the status differs.
            if (success || passwordExpired) {
                if (passwordExpired) {
                    // An expired password keeps the server's error code and message under status
                    // code 5, the same numeric code the failure branches use; a plain success gets
                    // code 0 with no code or message.
                    response.status = new PccStatus(5, response.errorCode, response.errorMessage);
                } else {
                    response.status = new PccStatus(0, null, null);
                }

                // Each with-call copies one response field into the SessionState singleton, using
                // the names as they stand: for example orgId goes to withRoleId, which
                // FormularyApi later reads as its path value, and userId goes to withFacilityId.
                // The username is read back from this request's wrapper twice, once as the refresh
                // token and once through AppVersionInfo.parseOrgCode as the host name, so the
                // username given to either constructor flows into both. The chain ends with
                // setLocale, which receives the email.
                SessionState.getInstance()
                        .withStatus(response.responseCode)
                        .withTicket(response.sessionToken)
                        .withFacilityId(response.userId)
                        .withRoleId(response.orgId)
                        .withRefreshToken(getUsername().getValue())
                        .withUserIdentifier(response.tigerTextUserId)
                        .withDisplayName(response.longUserName)
                        .withPermissions(response.permissions)
                        .withFacilityPermissions(response.preferences)
                        .withTimeout(response.portalTimeout)
                        .withActive(response.userAnalyticsEnabled)
                        .withAccessToken(response.userAnalyticsUserId)
                        .withFacilityName(response.errorCode)
                        .withUserName(response.errorMessage)
                        .withMedicalProfessionals(response.medicalProfessionals)
                        .withDeviceToken(response.appVersion)
                        .withHostName(AppVersionInfo.parseOrgCode(getUsername().getValue()))
                        .withSelectedFacilityId(response.defaultFacilityId)
                        .withSyncPending(response.userRegisteredToDelighted)
                        .withReadOnly(response.userOptOutFromDelighted)
                        .withPasswordChangeSupported(response.passwordChangeSupported)
                        .setLocale(response.email);
            } else {
                // When the server sent no errorCode but a status is already present, its message
                // is checked with PeStrings.isPinningError: a match puts the text "Pin
                // verification failed" in the error code slot, otherwise that slot stays null,
                // since errorCode is null here. Either way the code is 5 and the message is the
                // server's errorMessage.
                if(response.errorCode == null && response.status != null){
                    String message = response.status.message;
                    response.status = new PccStatus(5,
                            PeStrings.isPinningError(message) ? "Pin verification failed" : response.errorCode
                            , response.errorMessage);
                }else {
                    // Any other failure, including one with a non-null errorCode, replaces the
                    // status with code 5 and the server's code and message; with errorCode and
                    // status both null it becomes code 5, a null code and the errorMessage.
                    response.status = new PccStatus(5, response.errorCode, response.errorMessage);
                }

            }

            // The base class receives the response only after its status has been rebuilt, so it
            // sees the mapped status, not the one that came in.
            super.postResponse(response);
        }

        public SensitiveObject<String> getAccessToken() {
            return accessToken;
        }

        public SensitiveObject<String> getPassword() {
            return password;
        }

        /**
         * The same wrapper postResponse reads from, so replacing it with setUsername after
         * construction changes the username stored in the session.
         */
        public SensitiveObject<String> getUsername() {
            return username;
        }

        public String getVersion() {
            return version;
        }

        public void setAccessToken(SensitiveObject<String> accessToken) {
            this.accessToken = accessToken;
        }

        public void setPassword(SensitiveObject<String> password) {
            this.password = password;
        }

        public void setUsername(SensitiveObject<String> username) {
            this.username = username;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * The service returns a bare PccStatus, which this request type carries as the response's
     * rawData, read back by isSuccess below.
     */
    public static class Logout extends PERawBaseRequest<Logout.Response, PccStatus> {

        public static class Response extends PccStatusResponse{

            @Override
            public boolean isSuccess() {
                // Success needs the base check and a PccStatus body with code 0: a body code of 5,
                // or no body at all, gives false, and a rawData of another type would throw
                // ClassCastException on the cast.
                return super.isSuccess() && this.rawData != null && ((PccStatus) this.rawData).code == 0;
            }

        }

        /**
         * Logout sends no body, so the only constructor wires the call right away.
         */
        public Logout() {
            this.setApiCall(service.logout());
        }

        @Override
        public PccStatusResponse onFailure(PccStatus pccStatus) {
            // Whatever failure status arrives is swapped for code 5 with a null code and message
            // before the base handling, so its details never reach the caller.
            return super.onFailure(new PccStatus(5,null,null));
        }
    }

    /**
     * Sends the old and new password as plain String fields in the JSON body and, like Logout,
     * reads a bare PccStatus back.
     */
    public static class ChangePassword extends PERawBaseRequest<ChangePassword.Response, PccStatus> {

        public static class Response extends PccStatusResponse{

            @Override
            public boolean isSuccess() {
                // Same rule as Logout: the PccStatus body must be present with code 0, so for
                // example a body with code 5 makes it false even when the base check passes.
                return super.isSuccess() && this.rawData != null && ((PccStatus) this.rawData).code == 0;
            }

        }

        @SerializedName("oldPassword")
        private String oldPassword;

        @SerializedName("newPassword")
        private String newPassword;

        /**
         * Leaves no call attached; only the two-argument constructor builds one.
         */
        public ChangePassword() {
        }

        public ChangePassword(String oldPassword, String newPassword) {
            this.oldPassword = oldPassword;
            this.newPassword = newPassword;
            this.setApiCall(service.changePassword(ChangePassword.this));
        }

        public String getNewPassword() {
            return newPassword;
        }

        public String getOldPassword() {
            return oldPassword;
        }

        /**
         * Keeps the numeric code of the failure status, and the status itself as the raw body the
         * screen reads its reason from; does not call the base onFailure. this.response and its
         * status must already be non-null here.
         */
        @Override
        public PccStatusResponse onFailure(PccStatus pccStatus) {
            this.response.status.code = pccStatus.code;
            this.response.rawData = pccStatus;

            // Returns the same response object, whose isSuccess then reads the stored raw status:
            // a failure code of 5 copied here makes it false.
            return this.response;
        }

        public void setNewPassword(String newPassword) {
            this.newPassword = newPassword;
        }

        public void setOldPassword(String oldPassword) {
            this.oldPassword = oldPassword;
        }

    }

}
