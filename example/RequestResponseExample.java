import com.dranomex.remotecomm.mqtt.CustomMqttCallback;
import com.dranomex.remotecomm.mqtt.MqttTalker;
import com.dranomex.remotecomm.mqtt.basemessages.RemoteMessage;
import com.dranomex.remotecomm.mqtt.payloads.EmptyPayloadV1;

import org.apache.commons.lang3.SerializationUtils;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Example of the library as a service uses it: one talker answers the requests on a topic, the other
 * makes a request and prints the response. Run it as the README shows, with the broker's address.
 */
public class RequestResponseExample {

	/**
	 * The caller's part of the callback: it turns each payload into a RemoteMessage, records it in the
	 * talker's journal, where makeRequest looks for responses, and notifies the observers.
	 */
	static class JournalCallback extends CustomMqttCallback {

		private MqttTalker talker;

		JournalCallback(MqttTalker talker) {
			super(talker);
			this.talker = talker;
		}

		@Override
		public void incomingMessage(String topic, int messageId, int qos, byte[] payload) {
			RemoteMessage message = SerializationUtils.deserialize(payload);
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
	}

	public static void main(String[] args) throws Exception {
		String broker = args.length > 0 ? args[0] : "tcp://127.0.0.1:1883";

		MqttTalker responder = new MqttTalker(broker);
		JournalCallback responderCallback = new JournalCallback(responder);
		responder.setMqttCallback(responderCallback);
		responderCallback.addTopicObserver("example/requests", request -> {
			// the response carries the request's id
			RemoteMessage response = new RemoteMessage(new EmptyPayloadV1());
			response.setMessageId(request.getMessageId());
			try {
				responder.sendMessage("example/responses", response);
			} catch (MqttException e) {
				e.printStackTrace();
			}
		});
		responder.connect();

		MqttTalker requester = new MqttTalker(broker);
		requester.setMqttCallback(new JournalCallback(requester));
		requester.subscribeTopic("example/responses");
		requester.connect();

		RemoteMessage request = new RemoteMessage(new EmptyPayloadV1());
		RemoteMessage response = requester.makeRequest("example/requests", "example/responses", request, 10);
		System.out.println("Request " + request.getMessageId() + ": "
				+ (response == null ? "no response" : "response " + response.getMessageId() + " with " + response.getPayload().getClass().getSimpleName()));

		requester.disconnect();
		responder.disconnect();
		System.exit(response == null ? 1 : 0);
	}

}
