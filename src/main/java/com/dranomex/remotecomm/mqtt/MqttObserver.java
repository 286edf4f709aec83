package com.dranomex.remotecomm.mqtt;

import com.dranomex.remotecomm.mqtt.basemessages.RemoteMessage;

/**
 * Receives each RemoteMessage that CustomMqttCallback routes to it.
 */
public interface MqttObserver {
	
	public void update(RemoteMessage message);

}
