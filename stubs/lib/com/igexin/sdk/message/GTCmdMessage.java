/* Stand-in for the Getui push SDK's com.igexin.sdk.message.GTCmdMessage (the SDK is not served by
 * any registry): the result of a command, as handed to GTIntentService.onReceiveCommandResult. */
package com.igexin.sdk.message;

public class GTCmdMessage {
    private final int action;
    private final String clientId;

    public GTCmdMessage(int action, String clientId) {
        this.action = action;
        this.clientId = clientId;
    }

    public int getAction() {
        return action;
    }

    public String getClientId() {
        return clientId;
    }
}
