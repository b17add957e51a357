/*
 * Business rules for auth request rows, run through SysAuthRequestHandler. Only runFirst does any
 * work. After an update, when the request has a cleared id and its source is a login, each trusted
 * device linked to it through "id_sys_auth_request" gets verification status 509 and is saved in
 * the request's context. Every other processing state falls through unchanged.
 */
package pl.qualanix.base.systemhandlers.option;

import java.util.List;

import pl.qualanix.base.authenticator.SysAuthRequest;
import pl.qualanix.base.authenticator.SysConstAuthRequestSource;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysAuthTrustedDevice;
import pl.qualanix.lib.option.handlers.HandlerRequest;

public class SysAuthRequestBusiness extends DestinyBusinessObject {

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {

    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
        switch (request.processingState) {
            case AFTER_UPDATE:

                SysAuthRequest authRequest = new SysAuthRequest(request.optionData.getOptionData(), request.getExecutor());

                // Both conditions must hold; an update that leaves clearedId empty, or a request
                // from a non-login source, touches no devices.
                if (authRequest.clearedId().hasValue() && authRequest.authRequestSource().asLong() == SysConstAuthRequestSource.LOGIN) {
                    SysAuthTrustedDevice devicesDAO = new SysAuthTrustedDevice(null, request.getExecutor());
                    // Devices are found by the request's own id; each is saved separately, so one
                    // failing save stops the rest with its exception.
                    List<SysAuthTrustedDevice> devices = devicesDAO.get("id_sys_auth_request", authRequest.id());
                    for (SysAuthTrustedDevice device : devices) {
                        device.setIdDeviceVerificationStatus(new DestinyPrimitive(Long.valueOf(509L)));
                        device.save(request.context);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {

    }
}
