package messages;

/** A packet that carries a chat message. */
public class MessagePacket extends packet.Message {
}
