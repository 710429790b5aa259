/*
 * Answers yes/no questions about order-related operations by reading the shared PermissionCache
 * singleton, so each result reflects whatever that cache holds at the moment of the call. Level
 * checks pass when the cached score for a name reaches a ClampedScore threshold, and the global
 * ones read the entry stored under facility -1. Flag and value checks compare a cached string with
 * "Y" or with an authentication-method code such as "0" or "3". The composite methods chain these
 * checks with short-circuit &&, so later lookups, including SessionState calls, run only while
 * earlier conditions hold.
 */
package pe.zenberix;

import com.norsatix.peandroid.api.resident.model.Resident;

import java.util.List;

import pe.torranor.SessionState;
import pe.drabevel.ClampedScore;

/**
 * Access to the permissions that affect some operations related to orders.
 */
public class OrderPermissions {
    /**
     * The resident's own allowOrderActions field must be exactly "Y", and a null field yields
     * false because the literal is the receiver of equals. The resident's facility must also grant
     * at least one of the resume, hold or discontinue permissions.
     */
    public static boolean canTakeOrderActions(Resident resident) {
        return "Y".equals(resident.getAllowOrderActions()) &&
                (canResumeOrder(resident.getFacId()) || canHoldOrder(resident.getFacId()) || canDCOrder(resident.getFacId()));
    }
    public static boolean canViewRadiologyFile(int facID) {
        return PermissionCache.getInstance().hasPermissionAtFacility(facID, "canViewRadiologyFile");
    }
    public static boolean canViewRadiologyImage(int facID) {
        return PermissionCache.getInstance().hasPermissionAtFacility(facID, "canViewRadiologyImage");
    }
    public static boolean isCdnEprescribeEnabled(int facilityId) {
        return PermissionCache.getInstance().hasFlagAtFacility(facilityId, "cdnEprescribeEnable");
    }
    /**
     * Reads the same global "mobileOrderSignaturesEnable" permission as
     * isMobileOrderSignatureEnabled, at facility -1 and LEVEL_ONE.
     */
    public static boolean isMobileOrderSignatureEnabledEverywhere() {
        return PermissionCache.getInstance().hasPermission("mobileOrderSignaturesEnable");
    }
    public static boolean isDischargeOrderEnabled(int facilityId) {
        return PermissionCache.getInstance().hasFlagAtFacility(facilityId, "dischargeOrderEnabled");
    }
    public static boolean anyDischargeOrderEnabled(List<Integer> facilityIds) {
        return PermissionCache.getInstance().hasFlagInFacilities(facilityIds, "dischargeOrderEnabled");
    }
    /**
     * All three checks must pass: two global permissions at facility -1 and the "Y" flag at the
     * given facility. The facility flag is looked up only when both global permissions hold.
     */
    public static boolean isPractitionerEncounterEnabled(int facilityId) {
        return PermissionCache.getInstance().hasPermission("mobileEncounterEnable") &&
                PermissionCache.getInstance().hasPermission("mobilePhysicianEncounterEnable") &&
                PermissionCache.getInstance().hasFlagAtFacility(facilityId, "practitionerEncounterEnabled");
    }
    public static boolean isEnhancedSigningEnabled() {
        return PermissionCache.getInstance().hasPermission("enhancedSigningEnable");
    }
    public static boolean isEprescribeEnabled(int facilityId) {
        return PermissionCache.getInstance().hasFlagAtFacility(facilityId, "eprescribeEnable");
    }
    public static boolean anyEprescribeEnabled(List<Integer> facilityIds) {
        return PermissionCache.getInstance().hasFlagInFacilities(facilityIds, "eprescribeEnable");
    }
    public static boolean isLabResultsModuleEnabled(int facilityId) {
        return PermissionCache.getInstance().hasFlagAtFacility(facilityId, "labResultsModuleEnabled");
    }
    /**
     * Requires the global mobile e-prescribe permission, the facility's ePrescribe privilege and
     * the facility's "Y" mandate flag. A facility that has the flag but lacks the privilege still
     * yields false.
     */
    public static boolean isMandateQuantityRefillEnabled(int facilityId) {
        return isMobileEprescribeEnabled() &&
                hasEPrescribePrivilege(facilityId) &&
                PermissionCache.getInstance().hasFlagAtFacility(facilityId, "mandateQuantityRefillNonControlledDrugsEnabled");
    }
    public static boolean isMobileChartEnabled() {
        return PermissionCache.getInstance().hasPermission("mobileChartEnable");
    }
    public static boolean isMobileEprescribeEnabled() {
        return PermissionCache.getInstance().hasPermission("mobileEprescribeEnable");
    }
    /**
     * The jurisdiction is checked first, so the global permission is read only when the session
     * jurisdiction reports isPrimary.
     */
    public static boolean isOneSignatureEnabled() {
        return SessionState.getInstance().getJurisdiction().isPrimary() &&
                PermissionCache.getInstance().hasPermission("oneSignatureEnable");
    }
    public static boolean isOneSignatureFacilityEnabled(int facilityId) {
        return PermissionCache.getInstance().hasFlagAtFacility(facilityId, "enableOneSignature");
    }
    public static boolean isOneSignatureReviewWorkflowEnabled(int facilityId) {
        return PermissionCache.getInstance().hasFlagAtFacility(facilityId, "enableOneSignatureReviewWorkFlow");
    }
    public static boolean anyOneSignatureReviewWorkflowEnabled(List<Integer> facilityIds) {
        return PermissionCache.getInstance().hasFlagInFacilities(facilityIds, "enableOneSignatureReviewWorkFlow");
    }
    public static boolean isOrderSignatureEnabled(int facilityId) {
        return PermissionCache.getInstance().hasFlagAtFacility(facilityId, "orderSignatureEnabled");
    }
    public static boolean isOrderTemplateEnabled(int facilityId) {
        return PermissionCache.getInstance().hasFlagAtFacility(facilityId, "orderTemplateEnabled");
    }
    public static boolean isRadiologyResultsModuleEnabled(int facilityId) {
        return PermissionCache.getInstance().hasFlagAtFacility(facilityId, "radiologyResultsModuleEnabled");
    }
    /**
     * Scans every facility key in the level cache, including the global -1 entry, and returns true
     * at the first one granting the privilege at LEVEL_ONE.
     */
    public static boolean hasSecureConversationPrivilege() {
        return PermissionCache.getInstance().hasPermissionAtAnyFacility("secureConversationPrivilege");
    }
    public static boolean canUseSecureConversation(int facilityId) {
        return PermissionCache.getInstance().hasPermissionAtFacility(facilityId, "secureConversationPrivilege");
    }
    public static boolean anyOrderSignPrescribedOthersEnabled(List<Integer> facilityIds) {
        return PermissionCache.getInstance().hasFlagInFacilities(facilityIds, "enableOrderSignPrescribedOthers");
    }
    /**
     * A missing "orderActionsAuthMethod" value makes isOrderAuthMethodZero false. In that case
     * only the global mobile signature permission decides the result; an explicit "0" at the
     * facility turns it false.
     */
    public static boolean isOrderSigningEnabledWithoutAuth(int facilityId) {
        return isMobileOrderSignatureEnabled() && !isOrderAuthMethodZero(facilityId);
    }
    /**
     * Scans every key in the value cache, including -1, for a "Y" flag. The result is false when
     * no value-based permissions are loaded.
     */
    public static boolean isUserCommunicationEnabled() {
        return PermissionCache.getInstance().hasFlagAtAnyFacility("userCommunicationEnabled");
    }
    /**
     * Skips the global -1 key and requires LEVEL_ONE at every other cached facility. Because of
     * this, it returns true when no facility-level permissions are cached at all.
     */
    public static boolean hasProviderAccess () {
        return PermissionCache.getInstance().hasPermissionAtAllFacilities("providerAccess");
    }

    public static boolean isUserCommunicationEnabledFor(int facilityId) {
        return PermissionCache.getInstance().hasFlagAtFacility(facilityId, "userCommunicationEnabled");
    }

    public static boolean isDischargeOrderSigningEnabled(int facilityId) {
        return isMobileOrderSignatureEnabled() && isDischargeOrderEnabled(facilityId);
    }

    /**
     * Does the professional at the facility have an e-prescribe privilege?
     */
    public static boolean hasEPrescribePrivilege(int facilityId) {
        return PermissionCache.getInstance().hasPermissionAtFacility(facilityId, "ePrescribe");
    }

    public static boolean canDraftProgressNote(int facilityId) {
        return PermissionCache.getInstance().hasPermissionAtFacility(facilityId, "draftProgressNote");
    }

    /**
     * is hold duration required when the user holds an order?
     */
    public static boolean isHoldDurationRequired(int facilityId) {
        return PermissionCache.getInstance().hasFlagAtFacility(facilityId, "holdDurationIsRequired");
    }

    public static boolean hasLabResultsAccessLevel(int facilityId) {
        return PermissionCache.getInstance().hasPermissionAtFacility(facilityId, "labResultsAccessLevel");
    }

    /**
     * Is the authentication method for order actions equal to 0?
     */
    public static boolean isOrderAuthMethodZero(int facilityId) {
        // The comparison is an exact string match through TextUtils.equals, so a stored "00" or "
        // 0" does not count as zero.
        return PermissionCache.getInstance().hasValueAtFacility(facilityId, "orderActionsAuthMethod", "0");
    }

    public static boolean isMobileOrderSignatureEnabled() {
        return PermissionCache.getInstance().hasPermission("mobileOrderSignaturesEnable");
    }

    /**
     * Is the authentication method for order actions equal to 3?
     */
    public static boolean isOrderAuthMethodThree(int facilityId) {
        return PermissionCache.getInstance().hasValueAtFacility(facilityId, "orderActionsAuthMethod", "3");
    }

    public static boolean hasProgressNotePrivilege(int facilityId) {
        return PermissionCache.getInstance().hasPermissionAtFacility(facilityId, "progressNotePrivilege");
    }

    public static boolean isProgressNoteAuthMethodOne(int facilityId) {
        return PermissionCache.getInstance().hasValueAtFacility(facilityId, "progressNoteAuthenticationMethod", "1");
    }

    public static boolean canViewRadiologyReport(int facilityId) {
        return PermissionCache.getInstance().hasPermissionAtFacility(facilityId, "canViewRadiologyReport");
    }

    public static boolean isOrderAuthMethodOne(int facilityId) {
        return PermissionCache.getInstance().hasValueAtFacility(facilityId, "orderActionsAuthMethod", "1");
    }

    public static boolean canAddDischargeOrder(int facilityId) {
        return PermissionCache.getInstance().hasPermissionAtFacility(facilityId, "canAddDischargeOrder");
    }

    public static boolean isProgressNoteAuthMethodTwo(int facilityId) {
        return PermissionCache.getInstance().hasValueAtFacility(facilityId, "progressNoteAuthenticationMethod", "2");
    }

    /**
     * The first check needs the session to know a professional at the resident's facility, and the
     * cache checks run only after it passes. All five conditions must hold: the discharge
     * permission, global mobile e-prescribe, the facility ePrescribe privilege and the facility
     * discharge flag.
     */
    public static boolean canAddDischargeOrderFor (Resident resident){
        return SessionState.getInstance().findProfessional(resident.getFacId()) != null &&
                canAddDischargeOrder(resident.getFacId()) &&
                isMobileEprescribeEnabled() &&
                hasEPrescribePrivilege(resident.getFacId()) &&
                isDischargeOrderEnabled(resident.getFacId());
    }

    public static boolean isOrderAuthMethodTwo(int facilityId) {
        return PermissionCache.getInstance().hasValueAtFacility(facilityId, "orderActionsAuthMethod", "2");
    }

    public static boolean canAddOrder(int facilityId) {
        return PermissionCache.getInstance().hasPermissionAtFacility(facilityId, "canAddOrder");
    }

    /**
     * The facility id is fetched once and reused for the facility lookups below.
     */
    public static boolean isOrderCreationAllowed(Resident resident) {
        Integer facId = resident.getFacId();
        // Seven conditions must all hold, and the middle group needs only one of three facility
        // flags. For example, a facility with "eprescribeEnable" set to "Y" and no
        // "orderSignatureEnabled" value passes that group. An "orderActionsAuthMethod" of "0"
        // still blocks creation.
        return SessionState.getInstance().findProfessional(facId) != null &&
                canAddOrder(facId) &&
                isOrderTemplateEnabled(resident.getFacId()) &&
                isMobileEprescribeEnabled() &&
                (isOrderSignatureEnabled(facId) || isEprescribeEnabled(facId) || isCdnEprescribeEnabled(facId)) &&
                hasEPrescribePrivilege(facId) &&
                !isOrderAuthMethodZero(facId);
    }

    /**
     * Compares the cached score against ClampedScore.LEVEL_TWO rather than the LEVEL_ONE threshold
     * used by hasProgressNotePrivilege. A facility that grants the permission at LEVEL_ONE alone
     * can therefore pass that check and fail this one.
     */
    public static boolean hasProgressNotePrivilegeLevel(int facilityId) {
        return PermissionCache.getInstance().hasLevelAtFacility(facilityId, "progressNotePrivilege", ClampedScore.LEVEL_TWO);
    }

    public static boolean isDischargeOrderAllowed(Resident resident) {
        return canAddDischargeOrderFor(resident);
    }

    public static boolean canDCOrder(int facilityId) {
        return PermissionCache.getInstance().hasPermissionAtFacility(facilityId, "canDCOrder");
    }

    public static boolean canHoldOrder(int facilityId) {
        return PermissionCache.getInstance().hasPermissionAtFacility(facilityId, "canHoldOrder");
    }

    public static boolean canMarkAllForReview(int facilityId) {
        return PermissionCache.getInstance().hasPermissionAtFacility(facilityId, "canMarkAllForReview");
    }

    /**
     * Returns true at the first listed facility granting the permission. An empty list, or ids
     * with nothing cached, gives false.
     */
    public static boolean anyCanMarkAllForReview(List<Integer> facilityIds) {
        return PermissionCache.getInstance().hasPermissionInFacilities(facilityIds, "canMarkAllForReview");
    }

    public static boolean canResumeOrder(int facilityId) {
        return PermissionCache.getInstance().hasPermissionAtFacility(facilityId, "canResumeOrder");
    }

    /**
     * Passes only when the cached score is at least ClampedScore.MAX_VALUE, so lower granted
     * levels yield false.
     */
    public static boolean canMarkLabReportReviewed(int facilityId) {
        return PermissionCache.getInstance().hasLevelAtFacility(facilityId, "canMarkLabReportReviewed", ClampedScore.MAX_VALUE);
    }

    public static boolean canSignReview(int facilityId) {
        return PermissionCache.getInstance().hasPermissionAtFacility(facilityId, "canSignReview");
    }

    public static boolean anyCanSignReview(List<Integer> facilityIds) {
        return PermissionCache.getInstance().hasPermissionInFacilities(facilityIds, "canSignReview");
    }

    /**
     * The facility permission is checked first, then the global signature permission, and finally
     * the resident's allowReview field. That field must equal "Y", and a null value yields false.
     */
    public static boolean isReviewSigningAllowed(Resident resident) {
        return canSignReview(resident.getFacId()) && isMobileOrderSignatureEnabled() && "Y".equals(resident.getAllowReview());
    }

    /**
     * Combines the global signature permission and the rule that the auth method is not "0" with
     * at least one of the three order or e-prescribe facility flags. Unlike
     * isOrderCreationAllowed, it does not require a session professional or the ePrescribe
     * privilege.
     */
    public static boolean isOrderSigningAllowed(Resident resident) {
        Integer facId = resident.getFacId();
        return isOrderSigningEnabledWithoutAuth(facId) &&
                (isOrderSignatureEnabled(facId) || isEprescribeEnabled(facId) || isCdnEprescribeEnabled(facId));
    }

    public static boolean canStrikeoutAdminOrder(int facilityId) {
        return PermissionCache.getInstance().hasPermissionAtFacility(facilityId, "canStrikeoutAdminOrder");
    }

    public static boolean canStrikeoutOrder(int facilityId) {
        return PermissionCache.getInstance().hasPermissionAtFacility(facilityId, "canStrikeoutOrder");
    }

    /**
     * Mirrors canMarkLabReportReviewed: the score must reach ClampedScore.MAX_VALUE at the given
     * facility.
     */
    public static boolean canMarkLabReportUnreviewed(int facilityId) {
        return PermissionCache.getInstance().hasLevelAtFacility(facilityId, "canMarkLabReportUnreviewed", ClampedScore.MAX_VALUE);
    }
}
