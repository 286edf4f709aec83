package com.dranomex.remotecomm.mqtt.basemessages;

import java.io.Serializable;

/**
 * Envelope that every MQTT message travels in: the payload, the id that pairs a response with its
 * request, and the time the message was made.
 */
public class RemoteMessage implements Serializable {

	private static final long serialVersionUID = -4557495941318731147L;

	private IPayload payload;
	/**
	 * Null until set; a response copies the id of its request.
	 */
	private String messageId;
	/**
	 * Milliseconds when the message was made.
	 */
	private long time;

	public RemoteMessage(IPayload payload) {
		this.payload = payload;
		this.time = System.currentTimeMillis();
	}

	public IPayload getPayload() {
		return payload;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public long getTime() {
		return time;
	}

}
