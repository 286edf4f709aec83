/*
 * Abstract base for MqttObserver implementations that checks an incoming object is a RemoteMessage
 * with a payload of an expected class.
 */
package com.dranomex.remotecomm.mqtt;

import com.dranomex.remotecomm.mqtt.basemessages.RemoteMessage;

public abstract class TopicListener implements MqttObserver{
	
	public RemoteMessage checkExpectedPayload(Object incoming, Class... payloadClass) throws Exception {
		
		if ( incoming == null || !(incoming instanceof RemoteMessage) || ((RemoteMessage)incoming).getPayload() == null) {
			throw new Exception("Incoming message isn't what expected");
		}
			
		for ( Class clazz : payloadClass ) {

			// Class names must match exactly, so a payload subclass is rejected, and with no
			// classes given every message throws.
			if ( ((RemoteMessage)incoming).getPayload().getClass().getName().equals(clazz.getName()) ) {
				return (RemoteMessage)incoming;
			}
		}
		
		throw new Exception("Incoming message isn't what expected");
	}

}
