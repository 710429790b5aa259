package pe.mitavel.base;

import android.app.Dialog;
import android.content.Context;

import com.norsatix.peandroid.api.resident.model.Resident;

import java.util.List;

import pe.zenberix.OrderPermissions;

/**
 * Authentication dialogs of the order screens. Each one asks for the password, or for the device
 * token where the facility's order authentication method is two, also for the device token when
 * orders need ready-to-sign, and hands what was entered to the callback.
 */
public final class OrderSelectionDialogs {

    private OrderSelectionDialogs() {
    }

    /**
     * Signing orders of residents of several facilities.
     */
    public static Dialog createSelectionDialog(Context context, List<Integer> facilityIds, boolean rtsRequired,
                                               ValueCallback<AuthenticationResult> callback) {
        return create(context, anyMethodTwo(facilityIds), rtsRequired, callback);
    }

    /**
     * Verifying the signature for an action on one facility's order.
     */
    public static Dialog createAuthenticateDialog(Context context, int facilityId,
                                                  ValueCallback<AuthenticationResult> callback) {
        return create(context, OrderPermissions.isOrderAuthMethodTwo(facilityId), false, callback);
    }

    public static Dialog createAuthDialog(Context context, List<Integer> facilityIds, boolean rtsRequired,
                                          ValueCallback<AuthenticationResult> callback) {
        return create(context, anyMethodTwo(facilityIds), rtsRequired, callback);
    }

    public static Dialog createSignDialog(Context context, Resident resident, boolean rtsRequired,
                                          ValueCallback<AuthenticationResult> callback) {
        return create(context, OrderPermissions.isOrderAuthMethodTwo(resident.getFacId()), rtsRequired, callback);
    }

    public static Dialog createReviewDialog(Context context, Resident resident, boolean rtsRequired,
                                            ValueCallback<AuthenticationResult> callback) {
        return create(context, OrderPermissions.isOrderAuthMethodTwo(resident.getFacId()), rtsRequired, callback);
    }

    private static boolean anyMethodTwo(List<Integer> facilityIds) {
        return facilityIds != null && facilityIds.stream().anyMatch(OrderPermissions::isOrderAuthMethodTwo);
    }

    private static Dialog create(Context context, boolean tokenMethod, boolean rtsRequired,
                                 ValueCallback<AuthenticationResult> callback) {
        return new CredentialDialog(context, !tokenMethod, tokenMethod || rtsRequired,
                (password, token) -> callback.accept(new AuthenticationResult(password, token, null))).getDialog();
    }
}
