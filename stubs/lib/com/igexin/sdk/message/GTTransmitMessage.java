/* Stand-in for the Getui push SDK's com.igexin.sdk.message.GTTransmitMessage (the SDK is not
 * served by any registry): a pass-through message, as handed to GTIntentService.onReceiveMessageData. */
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final String clientId;
    private final String messageId;
    private final String taskId;
    private final byte[] payload;

    public GTTransmitMessage(String clientId, String messageId, String taskId, byte[] payload) {
        this.clientId = clientId;
        this.messageId = messageId;
        this.taskId = taskId;
        this.payload = payload;
    }

    public String getClientId() {
        return clientId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTaskId() {
        return taskId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
