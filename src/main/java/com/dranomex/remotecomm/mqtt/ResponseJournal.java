package com.dranomex.remotecomm.mqtt;

import com.dranomex.remotecomm.mqtt.basemessages.RemoteMessage;

import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.MapIterator;
import org.apache.commons.collections4.keyvalue.MultiKey;
import org.apache.commons.collections4.map.MultiKeyMap;

public class ResponseJournal {
	
	private MultiKeyMap<String, RemoteMessage> map;
	private ScheduledExecutorService scheduler;
	
	public ResponseJournal() {
		map = new MultiKeyMap<String, RemoteMessage>();
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// Periodically drop messages older than two minutes
		scheduler.scheduleAtFixedRate(new Runnable() {
			
			@Override
			public void run() {
				Date now = new Date();
				MapIterator<MultiKey<? extends String>, RemoteMessage> mapIt = map.mapIterator();
				while (mapIt.hasNext()) {
					mapIt.next();
					RemoteMessage msg = mapIt.getValue();
					if (now.getTime()-msg.getTime() > 120000) {
						mapIt.remove();
					}
				}
				
			}
		}, 300, 300, TimeUnit.SECONDS);
	}

	public void addReceivedMessage(String topic, String messageId, RemoteMessage message) {
		map.put(topic, messageId, message);
	}
	
	public boolean responseReceived(String topic, String messageId) {
		return map.containsKey(topic, messageId);
	}
	
	public RemoteMessage getMessage(String topic, String messageId) {
		return map.get(topic, messageId);
	}
	
	public RemoteMessage getAndRemoveMessage(String topic, String messageId) {
		RemoteMessage msg = map.get(topic, messageId);
		map.removeAll(topic, messageId);
		return msg;
	}
	
	public boolean removeMessage(String topic, String messageId) {
		return map.removeAll(topic, messageId);
	}

}
