/*
 * Decides whether a login must pass two-step verification, using the access policy assigned to the
 * user. verify calls checkDeviceAuth, which looks up the user's trusted computer and IP records.
 * Unverified ones are marked for verification through prepareDevice and linked to a code request
 * that getAuthRequest reuses or creates and optionally sends. The fields idSysAuthRequest and
 * showCodePrompt are filled during that call chain and read back by verify, so one instance serves
 * one verification and a reused instance keeps the previous request id.
 */
package pl.qualanix.base.authenticator;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.message.SysMessageTemplate;
import pl.qualanix.lib.option.definitions.SysAuthTrustedDevice;
import pl.qualanix.lib.option.definitions.SysUser;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.text.StringUtils;

public class AuthAccessVerificator {

    public static final String TWO_STEP_VERIF_FIELD_NAME = "two_step_verification_data";

    private DestinyUserContext context;
    private DestinyManager manager;
    /**
     * Set only in getAuthRequest; it stays null when no request is touched, for example when the
     * login is blocked.
     */
    private DestinyPrimitive idSysAuthRequest;
    /**
     * Set in checkDeviceAuth when verification is needed: true only if the policy has a message
     * template, so a code was sent.
     */
    private boolean showCodePrompt = false;

    /**
     * Returns success for users without a policy or with already verified devices; otherwise
     * returns failure plus the request id and prompt flag the client needs in order to submit the
     * code.
     */
    public DestinyUserAuthResult verify(DestinyExecutor executor, DestinyPrimitive companyId, SysUser user, AuthAccessParams authAccessParams) throws DestinyGlobalException {
        DestinyUserAuthResult result = new DestinyUserAuthResult();

        if (!userNeedTwoStepAuth(executor, user)) {
            result.success = true;
            return result;
        }

        ComplexResult deviceAuthResult = checkDeviceAuth(executor, authAccessParams, companyId, user);

        // The ComplexResult is inverted against this result: true there means the login is
        // stopped, either blocked or waiting for a code.
        if (!deviceAuthResult.isTrue()) {
            result.success = true;
            return result;
        } else {
            result.success = false;
            result.errorMessage = deviceAuthResult.getMessage();

            DestinyMap authData = new DestinyMap();
            authData.setParam("id_sys_auth_request", idSysAuthRequest);
            authData.setParam("show_code_prompt", new DestinyPrimitive(showCodePrompt));

            result.twoStepVerifData = authData;

            return result;
        }
    }

    /**
     * Finds the user's record by ident and trusted device type, filtering by name only when one is
     * given. It returns the first match or, when nothing matches, the fresh empty record, which
     * the caller then fills and saves as a new entry.
     */
    private SysAuthTrustedDevice getDevice(DestinyExecutor executor, SysUser user, Long deviceType, DestinyPrimitive deviceIdent, DestinyPrimitive deviceName) throws DestinyGlobalException {
        SysAuthTrustedDevice device = new SysAuthTrustedDevice(null, executor);

        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_sys_user", user.id());
        whereBuilder.and("ident", deviceIdent);
        if (deviceName.hasValue())
            whereBuilder.and("name", deviceName);
        whereBuilder.and("sys_auth_trusted_dev_type", new DestinyPrimitive(deviceType));

        List<SysAuthTrustedDevice> devices = device.get(whereBuilder);

        if (devices.size() > 0) {
            device = devices.get(0);
        }

        return device;
    }

    private ComplexResult checkDeviceAuth(DestinyExecutor executor, AuthAccessParams authAccessParams, DestinyPrimitive companyId, SysUser user) throws DestinyGlobalException {
        ComplexResult result = new ComplexResult();
        boolean needsAuth = false;

        final DestinyMap authData = authAccessParams.getAuthData();

        // The policy is loaded from the user's policy id; verify only reaches this point when that
        // id has a value.
        SysAuthAccessPolicy accessPolicy = new SysAuthAccessPolicy(null, executor);
        accessPolicy.get(user.idSysAuthAccessPolicy());
        long accessPolicyType = accessPolicy.sysAuthAccessPolicyType().asLong();

        // Both start as empty records, so under a single-kind policy the unused one is still a
        // valid object when its status is read below.
        SysAuthTrustedDevice device = new SysAuthTrustedDevice(null, executor);
        SysAuthTrustedDevice ip = new SysAuthTrustedDevice(null, executor);

        // typy polityk: 512 - komputer, 529 - IP, 538 - IP i komputer
        // typy urządzeń: 532 - komputer, 531 - IP
        if (accessPolicyType == SysConstAuthAccessPolicy.NOWE_URZADZENIE || accessPolicyType == SysConstAuthAccessPolicy.NOWE_URZADZENIE_I_ADRES_IP) {
            device = getDevice(executor, user, 532L, authData.getPrimitive("device_ident"), authData.getPrimitive("device_name"));
        }
        if (accessPolicyType == SysConstAuthAccessPolicy.NOWE_IP || accessPolicyType == SysConstAuthAccessPolicy.NOWE_URZADZENIE_I_ADRES_IP) {
            ip = getDevice(executor, user, 531L, new DestinyPrimitive(authAccessParams.getIp()), new DestinyPrimitive(""));
        }

        // A policy type outside these three leaves needsAuth false, so the login passes without
        // any device check.
        if (accessPolicyType == SysConstAuthAccessPolicy.NOWE_URZADZENIE) {
            needsAuth = !device.verified();
        } else if (accessPolicyType == SysConstAuthAccessPolicy.NOWE_IP) {
            needsAuth = !ip.verified();
        } else if (accessPolicyType == SysConstAuthAccessPolicy.NOWE_URZADZENIE_I_ADRES_IP) {
            needsAuth = !(device.verified() && ip.verified());
        }

        if (needsAuth) {
            showCodePrompt = accessPolicy.idSysMessageTemplate().hasValue();

            // 510 - urządzenie zablokowane
            if (device.idDeviceVerificationStatus().asLong() == 510L || ip.idDeviceVerificationStatus().asLong() == 510L) {
                result.setMessage("Logownaie u\u017cytkownika niemo\u017cliwe. Dost\u0119p zablokowany.");
                result.setResult(true);
                return result;
            }
        }

        if (needsAuth) {
            // A company-scoped manager and context are built only here, because saving records and
            // sending messages need them.
            manager = DestinyPlatformManager.getInstance().getUtility().getManagerCreator().createManager(companyId);
            context = DestinyUserContext.simpleContext(manager, executor);

            //ta ip i ten pc nie sa zweryfikowane
            if (accessPolicyType == SysConstAuthAccessPolicy.NOWE_URZADZENIE && !device.verified()) {
                this.prepareDevice(context, user, accessPolicy, device, 532L, authData.getPrimitive("device_ident"), null, authData.getPrimitive("device_name"));
                device.save(context);
            }
            if (accessPolicyType == SysConstAuthAccessPolicy.NOWE_IP && !ip.verified()) {
                this.prepareDevice(context, user, accessPolicy, ip, 531L, new DestinyPrimitive(authAccessParams.getIp()), null, new DestinyPrimitive(""));
                ip.save(context);
            }
            if (accessPolicyType == SysConstAuthAccessPolicy.NOWE_URZADZENIE_I_ADRES_IP) {
                if (!device.verified()) {
                    this.prepareDevice(context, user, accessPolicy, device, 532L, authData.getPrimitive("device_ident"), null, authData.getPrimitive("device_name"));
                    device.save(context);
                }
                if (!ip.verified()) {
                    // When the computer was also unverified, the IP record takes the request id
                    // just given to the computer, so one code confirms both; otherwise the IP gets
                    // its own request.
                    this.prepareDevice(context, user, accessPolicy, ip, 531L, new DestinyPrimitive(authAccessParams.getIp()), device.verified() ? null : device.idSysAuthRequest(), new DestinyPrimitive(""));
                    ip.save(context);
                }
            }
        }
        // The message is set even when needsAuth is false, but verify only uses it when the result
        // is true.
        result.setMessage("Operacja logowania wymaga uwierzytelnienia.");
        result.setResult(needsAuth);

        return result;
    }

    /**
     * Fills the given record in place and returns the same object: it reuses authRequestId when it
     * has a value, otherwise it obtains a request. It always resets the status to awaiting
     * verification and keeps any earlier first-login time.
     */
    private SysAuthTrustedDevice prepareDevice(DestinyUserContext context, SysUser user, SysAuthAccessPolicy accessPolicy, SysAuthTrustedDevice device, Long deviceType, DestinyPrimitive deviceIdent, DestinyPrimitive authRequestId, DestinyPrimitive deviceName) throws DestinyGlobalException {

        if (authRequestId == null || !authRequestId.hasValue()) {
            SysAuthRequest authRequest = getAuthRequest(context, user, device, accessPolicy.idSysMessageTemplate());
            authRequestId = authRequest.id();
        }

        device.setIdent(deviceIdent);
        device.setName(deviceName);
        device.setTrustedDevType(new DestinyPrimitive(deviceType));
        device.setIdSysUser(user.id());
        device.setIdSysAuthRequest(authRequestId);
        // 508 - urządzenie do weryfikacji
        device.setDeviceVerificationStatus(new DestinyPrimitive(508L));

        if (!device.firstLogin().hasValue())
            device.setFirstLogin(new DestinyPrimitive(DateTime.now()));

        return device;
    }

    /**
     * Loads the request already linked to the device, then keeps it while it exists and has an
     * unexpired due date. Otherwise it sets an 8-character alphanumeric code valid for 15 minutes
     * and saves it. For a request due at 10:00 checked at 10:05, a new code due at 10:20 is saved
     * and, if a template is set, sent; a still-valid request is reused without sending anything
     * again.
     */
    private SysAuthRequest getAuthRequest(DestinyUserContext context, SysUser user, SysAuthTrustedDevice device, DestinyPrimitive idSysMessageTemplate) throws DestinyGlobalException {
        SysAuthRequest authCode = new SysAuthRequest(null, context.getDataProvider().getExecutor());

        if (device.idSysAuthRequest().hasValue()) {
            authCode.get(device.idSysAuthRequest());
            idSysAuthRequest = authCode.id();
        }

        boolean newCode = !authCode.dueDate().hasValue()
            || authCode.dueDate().hasValue() && DateTime.now().isAfter(authCode.dueDate().asDateTime())
            || !authCode.exists();

        if (newCode) {
            String code = StringUtils.generatePasswordAlphanumeric(8);
            authCode.setCode(new DestinyPrimitive(code));
            authCode.setDueDate(new DestinyPrimitive(DateTime.now().plusMinutes(15)));
            authCode.setIdSysUser(user.id());
            authCode.setAuthRequestSource(new DestinyPrimitive(SysConstAuthRequestSource.LOGIN));

            authCode.save(context);
            idSysAuthRequest = authCode.id();

            if (idSysMessageTemplate.hasValue())
                // wysyłka wiadomości z kodem
                SysMessageTemplate.sendMessage(
                    idSysMessageTemplate,
                    authCode.id(),
                    authCode.getOptionId(context.manager),
                    user.id(),
                    user.getOptionId(context.manager),
                    null,
                    context
                );
        }

        return authCode;
    }

    // weryfikacja dwuetapowa jest wymagana, gdy użytkownik ma przypisaną politykę dostępu
    private static boolean userNeedTwoStepAuth(DestinyExecutor executor, SysUser user) {
        // The executor is not consulted: having any policy id is enough to require the device
        // check.
        return user.idSysAuthAccessPolicy().hasValue();
    }
}
