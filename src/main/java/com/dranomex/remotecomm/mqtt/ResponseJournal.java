/*
 * Keeps received messages keyed by the pair of topic and message id, so that
 * MqttTalker.waitForResponse can poll getAndRemoveMessage until the reply to a request appears.
 * All reads and writes hold the journal's own lock, and a background task sweeps out stale entries
 * under that same lock.
 */
package com.dranomex.remotecomm.mqtt;

import com.dranomex.remotecomm.mqtt.basemessages.RemoteMessage;

import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.MapIterator;
import org.apache.commons.collections4.keyvalue.MultiKey;
import org.apache.commons.collections4.map.MultiKeyMap;

public class ResponseJournal {
	
	private MultiKeyMap<String, RemoteMessage> map;
	private ScheduledExecutorService scheduler;
	
	public ResponseJournal() {
		map = new MultiKeyMap<String, RemoteMessage>();
		// a daemon thread, so that a journal keeps no program alive
		scheduler = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
			
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r);
				t.setDaemon(true);
				return t;
			}
		});
		// Periodically drop messages older than two minutes
		scheduler.scheduleAtFixedRate(new Runnable() {
			
			@Override
			public void run() {
				Date now = new Date();
				// Locks the same monitor as the synchronized methods, so no put or removal can
				// change the map while the iterator walks it.
				synchronized (ResponseJournal.this) {
					MapIterator<MultiKey<? extends String>, RemoteMessage> mapIt = map.mapIterator();
					while (mapIt.hasNext()) {
						mapIt.next();
						RemoteMessage msg = mapIt.getValue();
						// Sweeps run every 300 seconds after an initial 300-second delay, so an
						// entry stored 100 seconds old at one sweep survives it (100000 < 120000)
						// and lasts until the next, about 400 seconds old.
						if (now.getTime()-msg.getTime() > 120000) {
							mapIt.remove();
						}
					}
				}
				
			}
		}, 300, 300, TimeUnit.SECONDS);
	}

	/**
	 * A second message with the same topic and id replaces the first.
	 */
	public synchronized void addReceivedMessage(String topic, String messageId, RemoteMessage message) {
		map.put(topic, messageId, message);
	}
	
	public synchronized boolean responseReceived(String topic, String messageId) {
		return map.containsKey(topic, messageId);
	}
	
	public synchronized RemoteMessage getMessage(String topic, String messageId) {
		return map.get(topic, messageId);
	}
	
	public synchronized RemoteMessage getAndRemoveMessage(String topic, String messageId) {
		RemoteMessage msg = map.get(topic, messageId);
		map.removeAll(topic, messageId);
		return msg;
	}
	
	public synchronized boolean removeMessage(String topic, String messageId) {
		return map.removeAll(topic, messageId);
	}

}
