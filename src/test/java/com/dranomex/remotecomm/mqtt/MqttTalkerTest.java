/*
 * Each test builds talkers with talker() or connected(), which register them for disconnecting
 * after the test and install a Callback that queues every raw arrival and passes RemoteMessages to
 * the journal and the observers. Assertions read that queue or the observers' own queues with
 * timeouts, so a message that never comes fails the test instead of hanging it. The broker comes
 * from Broker.url(), started once per JVM.
 */
package com.dranomex.remotecomm.mqtt;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dranomex.remotecomm.mqtt.basemessages.RemoteMessage;
import com.dranomex.remotecomm.mqtt.payloads.EmptyPayloadV1;
import com.dranomex.remotecomm.mqtt.payloads.GatewayStatusPayloadV1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.SerializationUtils;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * MqttTalker against a real Mosquitto broker, as a service uses it.
 */
class MqttTalkerTest {

	/**
	 * Talkers to disconnect after each test: those made by talker() and connected(), and the TLS
	 * ones.
	 */
	private final List<MqttTalker> talkers = new ArrayList<>();

	/**
	 * One raw delivery, kept before any decoding so plain strings and bytes can be checked too.
	 */
	record Arrival(String topic, byte[] payload) {
	}

	/**
	 * The callback a service hands in: every RemoteMessage is recorded in the talker's journal and given to
	 * the observers.
	 */
	static class Callback extends CustomMqttCallback {

		final MqttTalker talker;
		final BlockingQueue<Arrival> arrivals = new LinkedBlockingQueue<>();

		Callback(MqttTalker talker) {
			super(talker);
			this.talker = talker;
		}

		@Override
		public void incomingMessage(String topic, int messageId, int qos, byte[] payload) {
			// Queued before deserializing, so payloads that are not RemoteMessages still count as
			// arrivals.
			arrivals.add(new Arrival(topic, payload));
			RemoteMessage message;
			try {
				message = SerializationUtils.deserialize(payload);
			} catch (RuntimeException notARemoteMessage) {
				return;
			}
			// makeRequest looks for responses in this journal, so without this line it would never
			// see a reply.
			talker.getResponseJournal().addReceivedMessage(topic, message.getMessageId(), message);
			notifyTopicObserver(topic, message);
			notifyMessageIdObserver(message);
		}

		@Override
		public void connectionLost(Throwable cause) {
		}

		@Override
		public void deliveryComplete(IMqttDeliveryToken token) {
		}

		/**
		 * Waits up to 5 seconds and fails the test if nothing came.
		 */
		Arrival next() throws InterruptedException {
			Arrival arrival = arrivals.poll(5, TimeUnit.SECONDS);
			assertNotNull(arrival, "nothing arrived");
			return arrival;
		}

		/**
		 * Waits one second; any arrival in that time fails the test.
		 */
		void assertNothingMore() throws InterruptedException {
			assertNull(arrivals.poll(1, TimeUnit.SECONDS));
		}
	}

	/**
	 * The talker is not connected yet, so the topics are subscribed before connect, and the tests
	 * expect them to be active once it connects.
	 */
	private Callback talker(String... topics) throws Exception {
		MqttTalker talker = new MqttTalker(Broker.url());
		talkers.add(talker);
		Callback callback = new Callback(talker);
		talker.setMqttCallback(callback);
		for ( String topic : topics ) {
			talker.subscribeTopic(topic);
		}
		return callback;
	}

	/**
	 * Same as talker, then connects, so topics given here are subscribed before the connection.
	 */
	private Callback connected(String... topics) throws Exception {
		Callback callback = talker(topics);
		callback.talker.connect();
		return callback;
	}

	@AfterEach
	void disconnect() {
		// Disconnect is also called on talkers that never connected, and the test fails if that
		// throws.
		talkers.forEach(MqttTalker::disconnect);
	}

	@Test
	void connectsAndDisconnectsAsGuestAndAsNamedUser() throws Exception {
		MqttTalker guest = new MqttTalker(Broker.url());
		MqttTalker named = new MqttTalker(Broker.url(), "service", "secret", "service-client");
		assertTrue(guest.isDefaultUser());
		assertFalse(named.isDefaultUser());
		for ( MqttTalker talker : List.of(guest, named) ) {
			talker.connect();
			assertTrue(talker.isConnected());
			talker.disconnect();
			assertFalse(talker.isConnected());
		}
	}

	@Test
	void failsWhenTheUriIsBadNoBrokerAnswersOrCredentialsAreWrong() throws Exception {
		// A URI without a scheme is refused as the talker is made, before any network use.
		assertThrows(IllegalArgumentException.class, () -> new MqttTalker("broker.example"));
		// A port just found free has no listener, so connect must fail with MqttException.
		MqttTalker nobody = new MqttTalker("tcp://127.0.0.1:" + Broker.freePort());
		assertThrows(MqttException.class, nobody::connect);
		// A wrong password fails at connect, and the talker must not report itself connected
		// afterwards.
		MqttTalker wrong = new MqttTalker(Broker.url(), "service", "wrong", null);
		assertThrows(MqttException.class, wrong::connect);
		assertFalse(wrong.isConnected());
	}

	@Test
	void connectsOverTlsWithClientCertificateAndATraditionalOrPkcs8Key() throws Exception {
		// Both the PKCS#1 key and its PKCS#8 copy must work with the client certificate.
		for ( String key : List.of("client.key", "client.pkcs8.key") ) {
			MqttTalker talker = new MqttTalker(Broker.sslUrl());
			talkers.add(talker);
			talker.setSSLFactory("TLSv1.2", Broker.file("ca.crt"), Broker.file("client.crt"), Broker.file(key), "keystore");
			talker.connect();
			assertTrue(talker.isConnected());
		}
	}

	@Test
	void tlsNeedsTheCaFileAndTheClientCertificate() throws Exception {
		MqttTalker talker = new MqttTalker(Broker.sslUrl());
		// A CA file that does not exist fails already in setSSLFactory.
		assertThrows(Exception.class, () -> talker.setSSLFactory("TLSv1.2", Broker.file("missing.crt"), Broker.file("client.crt"), Broker.file("client.key"), "keystore"));
		// The broker sets require_certificate, so with only the CA and no client certificate
		// connect fails.
		talker.setSSLFactory("TLSv1.2", Broker.file("ca.crt"), null, null, null);
		assertThrows(MqttException.class, talker::connect);
	}

	@Test
	void subscribesBeforeAndWhileConnectedUntilCleared() throws Exception {
		// j5/before is subscribed before connect, j5/while while connected and j5/more through the
		// list form, and all three must deliver.
		Callback receiver = connected("j5/before");
		receiver.talker.subscribeTopic("j5/while");
		receiver.talker.subscribeTopics(List.of("j5/more"));
		MqttTalker sender = connected().talker;
		for ( String topic : List.of("j5/before", "j5/while", "j5/more") ) {
			sender.sendMessage(topic, topic);
			assertEquals(topic, new String(receiver.next().payload()));
		}

		receiver.talker.clearSubscribedTopic("j5/before");
		// Messages from one sender arrive in order, so the next arrival being "still subscribed"
		// shows the message to the cleared topic never came.
		sender.sendMessage("j5/before", "after clear");
		sender.sendMessage("j5/while", "still subscribed");
		assertEquals("still subscribed", new String(receiver.next().payload()));

		// After clearing all topics neither remaining topic delivers.
		receiver.talker.clearAllSubscribedTopics();
		sender.sendMessage("j5/while", "after clear all");
		sender.sendMessage("j5/more", "after clear all");
		receiver.assertNothingMore();
	}

	@Test
	void sendsRemoteMessagesStringsAndBytesOnlyWhileConnected() throws Exception {
		Callback receiver = connected("j6");
		// talker() leaves the sender unconnected, so the three sends before connect must not throw
		// and must never arrive, not even after connecting, as the final check shows.
		MqttTalker sender = talker().talker;
		GatewayStatusPayloadV1 status = new GatewayStatusPayloadV1();
		status.setHostname("gateway-1");
		RemoteMessage message = new RemoteMessage(status);
		sender.sendMessage("j6", message);
		sender.sendMessage("j6", "offline");
		sender.sendMessage("j6", new byte[] { 0 });
		sender.connect();

		sender.sendMessage("j6", message);
		RemoteMessage arrived = SerializationUtils.deserialize(receiver.next().payload());
		// The time is set when the message is made and travels with it, so the receiver sees the
		// sender's value.
		assertEquals(message.getTime(), arrived.getTime());
		assertEquals("gateway-1", ((GatewayStatusPayloadV1) arrived.getPayload()).getHostname());
		sender.sendMessage("j6", "text");
		assertEquals("text", new String(receiver.next().payload()));
		sender.sendMessage("j6", new byte[] { 1, 2, 3 });
		assertArrayEquals(new byte[] { 1, 2, 3 }, receiver.next().payload());
		receiver.assertNothingMore();
	}

	@Test
	void callbackNotifiesTopicAndMessageIdObserversUntilRemoved() throws Exception {
		BlockingQueue<RemoteMessage> byTopic = new LinkedBlockingQueue<>();
		BlockingQueue<RemoteMessage> byId = new LinkedBlockingQueue<>();
		Callback receiver = connected();
		// The receiver subscribed to nothing, so the deliveries below show that adding an observer
		// subscribes its topic.
		receiver.addTopicObserver("j7/topic", new TopicListener() {
			@Override
			public void update(RemoteMessage message) {
				try {
					// Any exception from checkExpectedPayload is rethrown unchecked, since this
					// update declares none.
					byTopic.add(checkExpectedPayload(message, EmptyPayloadV1.class));
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		});
		// Observes only messages on j7/ids whose id is "id-7".
		receiver.addMessageIdObserver("id-7", "j7/ids", byId::add);
		MqttTalker sender = connected().talker;
		RemoteMessage withId = new RemoteMessage(new EmptyPayloadV1());
		withId.setMessageId("id-7");

		sender.sendMessage("j7/topic", new RemoteMessage(new EmptyPayloadV1()));
		sender.sendMessage("j7/ids", withId);
		assertNotNull(byTopic.poll(5, TimeUnit.SECONDS));
		assertEquals("id-7", byId.poll(5, TimeUnit.SECONDS).getMessageId());

		// The first two deliveries are dropped from the queue so that assertNothingMore only sees
		// arrivals after the removals.
		receiver.arrivals.clear();
		receiver.removeTopicObserver("j7/topic");
		receiver.removeMessageIdObserver("id-7", "j7/ids");
		sender.sendMessage("j7/topic", new RemoteMessage(new EmptyPayloadV1()));
		sender.sendMessage("j7/ids", withId);
		// With both observers removed nothing arrives, so removing the last observer of a topic
		// unsubscribes it.
		receiver.assertNothingMore();
		assertTrue(byTopic.isEmpty() && byId.isEmpty());
	}

	@Test
	void removingAnObserverKeepsTheTopicForTheOthers() throws Exception {
		BlockingQueue<RemoteMessage> byTopic = new LinkedBlockingQueue<>();
		BlockingQueue<RemoteMessage> byId = new LinkedBlockingQueue<>();
		Callback receiver = connected();
		receiver.addTopicObserver("j7/shared", byTopic::add);
		// One topic observer and two id observers share one topic.
		receiver.addMessageIdObserver("id-1", "j7/shared", byId::add);
		receiver.addMessageIdObserver("id-2", "j7/shared", byId::add);
		MqttTalker sender = connected().talker;
		RemoteMessage withId = new RemoteMessage(new EmptyPayloadV1());
		withId.setMessageId("id-2");

		// Removing one id observer must leave the topic subscribed for the other two.
		receiver.removeMessageIdObserver("id-1", "j7/shared");
		sender.sendMessage("j7/shared", withId);
		assertNotNull(byTopic.poll(5, TimeUnit.SECONDS));
		assertNotNull(byId.poll(5, TimeUnit.SECONDS));
		receiver.removeTopicObserver("j7/shared");
		sender.sendMessage("j7/shared", withId);
		// With the topic observer gone too, the id-2 observer must still get messages, so the
		// topic stays subscribed while an observer of it remains.
		assertEquals("id-2", byId.poll(5, TimeUnit.SECONDS).getMessageId());
	}

	@Test
	void topicListenerRefusesUnexpectedMessages() throws Exception {
		TopicListener listener = new TopicListener() {
			@Override
			public void update(RemoteMessage message) {
			}
		};
		RemoteMessage empty = new RemoteMessage(new EmptyPayloadV1());
		// The message passes when its payload class is any of the listed ones, and comes back as
		// the same object.
		assertSame(empty, listener.checkExpectedPayload(empty, GatewayStatusPayloadV1.class, EmptyPayloadV1.class));
		assertThrows(Exception.class, () -> listener.checkExpectedPayload(empty, GatewayStatusPayloadV1.class));
		// A null message and a message with a null payload are refused like a wrong class.
		assertThrows(Exception.class, () -> listener.checkExpectedPayload(null, EmptyPayloadV1.class));
		assertThrows(Exception.class, () -> listener.checkExpectedPayload(new RemoteMessage(null), EmptyPayloadV1.class));
	}

	@Test
	void makeRequestReturnsTheReplyCarryingTheRequestId() throws Exception {
		Callback responder = connected();
		// The responder answers on j8/responses with the request's id, which is how makeRequest
		// pairs the reply with the request.
		responder.addTopicObserver("j8/requests", request -> {
			RemoteMessage reply = new RemoteMessage(new EmptyPayloadV1());
			reply.setMessageId(request.getMessageId());
			try {
				responder.talker.sendMessage("j8/responses", reply);
			} catch (MqttException e) {
				throw new IllegalStateException(e);
			}
		});
		// Only the requester subscribes to j8/responses, before connecting, so the reply reaches
		// its journal.
		MqttTalker requester = connected("j8/responses").talker;

		RemoteMessage request = new RemoteMessage(new EmptyPayloadV1());
		long start = System.currentTimeMillis();
		// The timeout is 10; the check below needs an answer in under 5 seconds, so makeRequest
		// must return on the reply rather than at the timeout.
		RemoteMessage reply = requester.makeRequest("j8/requests", "j8/responses", request, 10);
		assertTrue(System.currentTimeMillis() - start < 5000, "the reply waited for the timeout");
		// makeRequest gives a request without an id a new one, set on the caller's object.
		assertNotNull(request.getMessageId());
		assertEquals(request.getMessageId(), reply.getMessageId());
		// Once makeRequest has returned, the reply is no longer in the journal.
		assertFalse(requester.getResponseJournal().responseReceived("j8/responses", request.getMessageId()));

		RemoteMessage named = new RemoteMessage(new EmptyPayloadV1());
		named.setMessageId("request-8");
		// An id set by the caller is kept, and the reply carries it.
		assertEquals("request-8", requester.makeRequest("j8/requests", "j8/responses", named, 10).getMessageId());
	}

	@Test
	void makeRequestGivesNullAfterTimeoutOrWhenNotConnected() throws Exception {
		MqttTalker requester = connected("j8/unanswered").talker;
		long start = System.currentTimeMillis();
		// Nobody answers on j8/nobody, so after the timeout of 1 the result is null; the elapsed
		// check needs at least 1000 ms, so the timeout counts in seconds.
		assertNull(requester.makeRequest("j8/nobody", "j8/unanswered", new RemoteMessage(new EmptyPayloadV1()), 1));
		assertTrue(System.currentTimeMillis() - start >= 1000);
		// A talker that never connected gives null as well.
		assertNull(talker().talker.makeRequest("j8/nobody", "j8/unanswered", new RemoteMessage(new EmptyPayloadV1()), 1));
	}

}
