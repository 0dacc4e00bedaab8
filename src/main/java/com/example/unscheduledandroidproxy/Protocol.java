package com.example.unscheduledandroidproxy;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

/**
 * Handles encoding and decoding of packets and actions.
 *
 * Packet Structure (Binary):
 * +----------------------+--------------------------+--------------------------------+
 * |  actionId (4 bytes)  |   payloadSize (4 bytes)  |      payload (variable length) |
 * +----------------------+--------------------------+--------------------------------+
 *
 * Action Definitions:
 *
 * 1) VarListAction:
 *    - Format: List of strings separated by newline (\n)
 *    - Example Payload: "value1\nvalue2\nvalue3"
 *
 * 2) SendMessageAction:
 *    - Format: Single string message
 *    - Example Payload: "Hello"
 *
 * 3) ReceiveMessageAction:
 *    - Format: Single string message
 *    - Example Payload: "Hello"
 *
 * 4) KickClientAction:
 *    - Format: targetUsername|reason
 *
 * 5) BanClientAction:
 *    - Format: targetUsername|reason
 *
 * 6) AssignUsernameAction:
 *    - Format: The assigned username.
 *
 * 7) ClientListAction:
 *    - Format: List of usernames separated by newline (\n)
 *    - Example Payload: "User1\nUser2\nUser3"
 *
 * 8) VoiceDataAction:
 *    - Format: senderId|x|y|opusBase64
 *      - senderId: (String) The username or unique client ID of the sender.
 *      - x: (int) The x-coordinate of the sender's location.
 *      - y: (int) The y-coordinate of the sender's location.
 *      - opusBase64: (String) Opus-encoded audio data encoded in Base64.
 *
 * 9) AuthSuccessAction & AuthFailAction:
 *    - Format: Plain text string, received as a single-item VarListAction.
 */
public class Protocol {
    static {
        System.loadLibrary("unscheduledandroidproxy");
    }
    // Action IDs
    public static final int ACTION_VOICE_DATA = nativeGenerateSecureActionId("VoiceData");
    public static final int ACTION_CHECK_LICENSE = nativeGenerateSecureActionId("CheckLicense");
    public static final int ACTION_SEND_MESSAGE = nativeGenerateSecureActionId("SendMessage");
    public static final int ACTION_RECEIVE_MESSAGE = nativeGenerateSecureActionId("ReceiveMessage");
    public static final int ACTION_ASSIGN_USERNAME = nativeGenerateSecureActionId("AssignUsername");
    public static final int ACTION_KICK_CLIENT = nativeGenerateSecureActionId("KickClient");
    public static final int ACTION_BAN_CLIENT = nativeGenerateSecureActionId("BanClient");
    public static final int ACTION_REQUEST_CLIENT_LIST = nativeGenerateSecureActionId("RequestClientList");
    public static final int ACTION_SEND_CLIENT_LIST = nativeGenerateSecureActionId("SendClientList");
    public static final int ACTION_AUTH_SUCCESS = nativeGenerateSecureActionId("AuthSuccess");
    public static final int ACTION_AUTH_FAIL = nativeGenerateSecureActionId("AuthFail");

    /**
     * Packet structure: actionId (4 bytes) + payloadSize (4 bytes) + payload (variable length).
     */
    public static class Packet {
        public int actionId;
        public byte[] payload;

        public Packet() {
            this.actionId = 0;
            this.payload = new byte[0];
        }

        public Packet(int actionId, byte[] payload) {
            this.actionId = actionId;
            this.payload = payload;
        }

        @Override
        public String toString() {
            return "Packet{" +
                    "actionId=" + actionId +
                    ", payload=" + new String(payload, StandardCharsets.UTF_8) +
                    '}';
        }
    }

    // Action Interface
    public interface Action { }

    public static class VarListAction implements Action {
        public List<String> items;

        public VarListAction(List<String> items) {
            this.items = items;
        }
    }

    public static class SendMessageAction implements Action {
        public String message;

        public SendMessageAction(String message) {
            this.message = message;
        }
    }

    public static class ReceiveMessageAction implements Action {
        public String message;

        public ReceiveMessageAction(String message) {
            this.message = message;
        }
    }

    public static class AssignUsernameAction implements Action {
        public String username;

        public AssignUsernameAction(String username) {
            this.username = username;
        }
    }

    public static class KickClientAction implements Action {
        public String targetUsername;
        public String reason;

        public KickClientAction(String targetUsername, String reason) {
            this.targetUsername = targetUsername;
            this.reason = reason;
        }
    }

    public static class BanClientAction implements Action {
        public String targetUsername;
        public String reason;

        public BanClientAction(String targetUsername, String reason) {
            this.targetUsername = targetUsername;
            this.reason = reason;
        }
    }

    /**
     * ClientListAction:
     * Sends a list of connected usernames. Each username is separated by a newline (\n).
     */
    public static class ClientListAction implements Action {
        public List<String> connectedUsers;

        public ClientListAction(List<String> connectedUsers) {
            this.connectedUsers = connectedUsers;
        }
    }

    /**
     * VoiceDataAction:
     * Transmits Opus-encoded voice data along with sender information and location.
     *
     * Structure:
     * senderId|x|y|opusBase64
     *
     * - senderId: (String) The username or unique identifier of the sender.
     * - x: (int) The x-coordinate of the sender's location.
     * - y: (int) The y-coordinate of the sender's location.
     * - opusBase64: (String) The Opus-encoded audio data encoded in Base64.
     */
    public static class VoiceDataAction implements Action {
        public String senderId;
        public int x;
        public int y;
        public String opusBase64;      // Base64-encoded Opus audio data

        public VoiceDataAction(String senderId, int x, int y, String opusBase64) {
            this.senderId = senderId;
            this.x = x;
            this.y = y;
            this.opusBase64 = opusBase64;
        }
    }

    // ----------------------------------------------------------------------
    //  Serialize the Action into a Packet
    // ----------------------------------------------------------------------

    /**
     * Converts an Action into a {@link Packet} (with different ACTION IDs and payloads).
     *
     * @param action The Action to serialize.
     * @return A {@link Packet} containing the serialized action.
     */
    public static Packet serializeAction(Action action) {
        byte[] payload = new byte[0];
        int actionId = 0;

        if (action instanceof VarListAction) {
            actionId = ACTION_CHECK_LICENSE;
            VarListAction varListAction = (VarListAction) action;
            StringJoiner joiner = new StringJoiner("\n");
            for (String ca : varListAction.items) {
                joiner.add(ca);
            }
            payload = joiner.toString().getBytes(StandardCharsets.UTF_8);

        } else if (action instanceof SendMessageAction) {
            actionId = ACTION_SEND_MESSAGE;
            SendMessageAction m = (SendMessageAction) action;
            payload = m.message.getBytes(StandardCharsets.UTF_8);

        } else if (action instanceof ReceiveMessageAction) {
            actionId = ACTION_RECEIVE_MESSAGE;
            ReceiveMessageAction m = (ReceiveMessageAction) action;
            payload = m.message.getBytes(StandardCharsets.UTF_8);

        } else if (action instanceof AssignUsernameAction) {
            actionId = ACTION_ASSIGN_USERNAME;
            AssignUsernameAction a = (AssignUsernameAction) action;
            payload = a.username.getBytes(StandardCharsets.UTF_8);

        } else if (action instanceof KickClientAction) {
            actionId = ACTION_KICK_CLIENT;
            KickClientAction k = (KickClientAction) action;
            String kickPayload = k.targetUsername + "|" + k.reason;
            payload = kickPayload.getBytes(StandardCharsets.UTF_8);

        } else if (action instanceof BanClientAction) {
            actionId = ACTION_BAN_CLIENT;
            BanClientAction b = (BanClientAction) action;
            String banPayload = b.targetUsername + "|" + b.reason;
            payload = banPayload.getBytes(StandardCharsets.UTF_8);

        } else if (action instanceof ClientListAction) {
            actionId = ACTION_SEND_CLIENT_LIST;
            ClientListAction c = (ClientListAction) action;
            StringJoiner joiner = new StringJoiner("\n");
            for (String user : c.connectedUsers) {
                joiner.add(user);
            }
            payload = joiner.toString().getBytes(StandardCharsets.UTF_8);

        } else if (action instanceof VoiceDataAction) {
            actionId = ACTION_VOICE_DATA;
            VoiceDataAction v = (VoiceDataAction) action;
            // Format: senderId|x|y|opusBase64
            String voiceDataStr = v.senderId + "|" + v.x + "|" + v.y + "|" + v.opusBase64;
            payload = voiceDataStr.getBytes(StandardCharsets.UTF_8);
        }

        return new Packet(actionId, payload);
    }

    private static List<String> splitByNewline(String text) {
        List<String> result = new ArrayList<>();
        if (text.isEmpty()) {
            return result;
        }
        String[] parts = text.split("\n");
        for (String part : parts) {
            result.add(part);
        }
        return result;
    }

    // ----------------------------------------------------------------------
    //  Packet Conversion
    // ----------------------------------------------------------------------

    /**
     * Converts a Packet to a byte array for transmission.
     *
     * Byte array structure:
     * [actionId (4 bytes)] + [payloadSize (4 bytes)] + [payload (custom size)]
     *
     * @param packet The packet data to turn into bytes.
     * @return The encoded byte array.
     */
    public static byte[] serializePacket(Packet packet) {
        int payloadSize = packet.payload != null ? packet.payload.length : 0;
        ByteBuffer buffer = ByteBuffer.allocate(8 + payloadSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        // 4 bytes for actionId
        buffer.putInt(packet.actionId);
        // 4 bytes for payload size
        buffer.putInt(payloadSize);
        // Actual payload
        if (payloadSize > 0) {
            buffer.put(packet.payload);
        }
        return buffer.array();
    }

    /**
     * Converts a byte array into a Packet.
     *
     * Byte array structure:
     * [actionId (4 bytes)] + [payloadSize (4 bytes)] + [payload (custom size)]
     *
     * @param data The byte array to decode.
     * @return The decoded Packet.
     */
    public static Packet deserializePacket(byte[] data) {
        Packet packet = new Packet();
        if (data == null || data.length < 8) {
            // Not enough data for a valid packet
            return packet;
        }

        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        int actionId = buffer.getInt();
        int payloadSize = buffer.getInt();

        // Safety checks
        if (payloadSize < 0) {
            payloadSize = 0; // Invalid, ignore
        }
        // In case the payloadSize says more bytes than remain
        if (payloadSize > buffer.remaining()) {
            payloadSize = buffer.remaining();
        }

        byte[] payload = new byte[payloadSize];
        buffer.get(payload);

        packet.actionId = actionId;
        packet.payload = payload;
        return packet;
    }

    // ----------------------------------------------------------------------
    //  Deserialize the Packet back into an Action
    // ----------------------------------------------------------------------

    /**
     * Converts a {@link Packet} back into an {@link Action}, based on the packet's actionId.
     *
     * @param packet The packet containing the action ID and payload.
     * @return The matching {@link Action} or a fallback if unknown.
     */
    public static Action deserializeAction(Packet packet) {
        if (packet.payload == null) {
            // If payload is null, treat it as empty
            packet.payload = new byte[0];
        }
        String payloadStr = new String(packet.payload, StandardCharsets.UTF_8);

        if (packet.actionId == ACTION_CHECK_LICENSE) {
            // VarListAction
            List<String> items = splitByNewline(payloadStr);
            return new VarListAction(items);

        } else if (packet.actionId == ACTION_VOICE_DATA) {
            // VoiceDataAction
            String[] parts = payloadStr.split("\\|");
            if (parts.length >= 4) {
                try {
                    String senderId = parts[0];
                    int x = Integer.parseInt(parts[1]);
                    int y = Integer.parseInt(parts[2]);
                    String opusBase64 = parts[3];
                    return new VoiceDataAction(senderId, x, y, opusBase64);
                } catch (NumberFormatException e) {
                    // Invalid numeric values, treat as malformed
                }
            }
            // Malformed VoiceDataAction
            return new ReceiveMessageAction("Malformed VoiceDataAction");

        } else if (packet.actionId == ACTION_SEND_MESSAGE) {
            return new SendMessageAction(payloadStr);

        } else if (packet.actionId == ACTION_RECEIVE_MESSAGE) {
            return new ReceiveMessageAction(payloadStr);

        } else if (packet.actionId == ACTION_ASSIGN_USERNAME) {
            return new AssignUsernameAction(payloadStr);

        } else if (packet.actionId == ACTION_KICK_CLIENT) {
            String[] parts = payloadStr.split("\\|", 2); // Split into two parts
            if (parts.length == 2) {
                return new KickClientAction(parts[0], parts[1]);
            } else {
                return new KickClientAction(payloadStr, "No reason provided.");
            }

        } else if (packet.actionId == ACTION_BAN_CLIENT) {
            String[] parts = payloadStr.split("\\|", 2); // Split into two parts
            if (parts.length == 2) {
                return new BanClientAction(parts[0], parts[1]);
            } else {
                return new BanClientAction(payloadStr, "No reason provided.");
            }

        } else if (packet.actionId == ACTION_SEND_CLIENT_LIST) {
            List<String> users = splitByNewline(payloadStr);
            return new ClientListAction(users);

        } else if (packet.actionId == ACTION_AUTH_SUCCESS || packet.actionId == ACTION_AUTH_FAIL) {
            // For AuthSuccess and AuthFail, wrap the payload into a List<String>
            List<String> list = new ArrayList<>();
            list.add(payloadStr);
            return new VarListAction(list);
        }

        // Fallback for unknown actions
        return new ReceiveMessageAction("Unknown action received.");
    }

    /**
     * Native method that derives an action ID from the given action name.
     *
     * @param secret The action name (e.g., "VoiceData").
     * @return A generated integer ID.
     */
    public static native int nativeGenerateSecureActionId(String secret);
}
