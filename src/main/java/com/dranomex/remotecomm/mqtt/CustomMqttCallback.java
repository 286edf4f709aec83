/*
 * Routes incoming MQTT messages to observers and manages topic subscriptions on the shared
 * MqttTalker. Both messageArrived entry points funnel into the abstract incomingMessage, where a
 * subclass can dispatch through the notify methods. Observers are keyed by topic or by message id,
 * and each message id also records its topic. A topic is unsubscribed only once neither map still
 * needs it.
 */
package com.dranomex.remotecomm.mqtt;

import com.dranomex.remotecomm.mqtt.basemessages.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public abstract class CustomMqttCallback implements MqttCallback {

	private MqttTalker talker;
	private Map<String, MqttObserver> topicObservers;
	private Map<String, MqttObserver> messageObservers;
	/**
	 * Maps message id to topic; the remove methods scan its values to tell whether a topic is
	 * still in use.
	 */
	private Map<String, String> messageTopics;
	
	
	public CustomMqttCallback(MqttTalker talker) {
		this.talker = talker;
		topicObservers = new HashMap<>();
		messageObservers = new HashMap<>();
		messageTopics = new HashMap<>();
	}
	
	/**
	 * Each key holds one observer, so registering again replaces the earlier one.
	 */
	public void addTopicObserver(String topic, MqttObserver obs) {
		topicObservers.put(topic, obs);
		talker.subscribeTopic(topic);
	}

	public void addMessageIdObserver(String messageId, String topic, MqttObserver obs) {
		messageObservers.put(messageId, obs);
		messageTopics.put(messageId, topic);
		talker.subscribeTopic(topic);
	}

	public void removeTopicObserver(String topic, MqttObserver obs) {
		topicObservers.remove(topic);
		if (!messageTopics.containsValue(topic))
			talker.clearSubscribedTopic(topic);
	}

	/**
	 * Example: after addTopicObserver("a") and addMessageIdObserver("m1", "a"), this call keeps
	 * "a" subscribed because m1 still maps to it. removeMessageIdObserver("m1", "a") then clears
	 * it.
	 */
	public void removeTopicObserver(String topic) {
		topicObservers.remove(topic);
		if (!messageTopics.containsValue(topic))
			talker.clearSubscribedTopic(topic);
	}

	public void removeMessageIdObserver(String messageId, String topic) {
		messageObservers.remove(messageId);
		messageTopics.remove(messageId);
		// the topic stays subscribed while another observer still uses it
		if (!topicObservers.containsKey(topic) && !messageTopics.containsValue(topic))
			talker.clearSubscribedTopic(topic);
	}

	public void notifyTopicObserver(String topic, RemoteMessage message) {
		MqttObserver observer = topicObservers.get(topic);
		if (observer != null) {
			observer.update(message);
		}
	}

	/**
	 * A message whose id has no registered observer is dropped silently.
	 */
	public void notifyMessageIdObserver(RemoteMessage message) {
		String messageId = message.getMessageId();
		MqttObserver observer = messageObservers.get(messageId);
		if (observer != null)
			observer.update(message);
	}
	
	
	public abstract void incomingMessage(String topic, int messageId, int qos,
			byte[] payload) throws Exception;

	@Override
	public abstract void connectionLost(Throwable cause);

	public void messageArrived(String topic, int messageId, int qos,
			byte[] payload) throws Exception {
		incomingMessage(topic, messageId, qos, payload);
	}

	@Override
	public void messageArrived(String topic, MqttMessage message)
			throws Exception {
		incomingMessage(topic, message.getId(), message.getQos(),
				message.getPayload());

	}
}
