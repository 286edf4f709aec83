package com.dranomex.remotecomm.mqtt;

import com.dranomex.remotecomm.mqtt.basemessages.RemoteMessage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMKeyPair;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.util.io.pem.PemObject;
import org.bouncycastle.util.io.pem.PemReader;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;

/**
 * Class to handle a connection towards a MQTT broker
 *
 */
public class MqttTalker {
	
	private String BROKER_HOST = "ssl://broker.example:56121";

	private	String CLIENT_ID = UUID.randomUUID().toString();
	
	private String BROKER_USERNAME = null;
	
	private String BROKER_PASSWORD = null;
	
	private boolean isDefaultUser = false;
	
	private MqttClient client;

	private MqttConnectOptions connectionOptions;
	
	private CustomMqttCallback callback;
	
	private Set<String> subscribedTopics;
	
	private ResponseJournal responseJournal = new ResponseJournal();
	
	public static String BROKER_DEFAULT_CLIENTID = "broker_guest";
	
	public static String BROKER_DEFAULT_USERNAME = "broker_guest";
   
	public static String BROKER_DEFAULT_PASSWORD = "CHANGE_ME";
		
	private void initDefaultOptions( String mqttBrokerHost, String user, String password, String clientId ) throws Exception {
		
		this.BROKER_USERNAME = user;
		this.BROKER_PASSWORD = password;

		this.isDefaultUser = MqttTalker.BROKER_DEFAULT_USERNAME.equals(this.BROKER_USERNAME);
		
		this.subscribedTopics = new HashSet<String>();
		
		connectionOptions = new MqttConnectOptions();
		if ( !StringUtils.isEmpty(mqttBrokerHost) ) this.BROKER_HOST = mqttBrokerHost;
		if ( !StringUtils.isEmpty(clientId) ) this.CLIENT_ID = clientId;
		connectionOptions.setAutomaticReconnect(false);
		connectionOptions.setCleanSession(true);
		connectionOptions.setMaxInflight(100);
		if ( this.BROKER_USERNAME != null && this.BROKER_PASSWORD != null ) {
			connectionOptions.setUserName(this.BROKER_USERNAME);
			connectionOptions.setPassword(this.BROKER_PASSWORD.toCharArray());
		}
		try {
			if ( client == null ) {
				client = new MqttClient( BROKER_HOST, CLIENT_ID, new MqttDefaultFilePersistence( ( System.getProperty("java.io.tmpdir") != null ? System.getProperty("java.io.tmpdir") : "tmp" + File.separator + File.createTempFile("temporaryMqttQueue_",null) ) ) );
			}
		} catch ( Exception e ){
			e.printStackTrace();
			Logger.getLogger(getClass()).error("Error while creating connection to broker " + BROKER_HOST + ". Contact support: " + e.getMessage());
			throw e;
		}
	}
	
	/**
	 * Constructor with default parameters
	 * 
	 * @throws Exception
	 */
	public MqttTalker( String mqttBrokerHost ) throws Exception {
		
		initDefaultOptions( mqttBrokerHost, BROKER_DEFAULT_USERNAME, BROKER_DEFAULT_PASSWORD, CLIENT_ID );

		Logger.getLogger(getClass()).info("Initialization complete");
	}
	
	/**
	 * Constructor
	 * 
	 * @param mqttBrokerHost
	 * @param user
	 * @param password
	 * @param clientId
	 */
	public MqttTalker( String mqttBrokerHost, String user, String password, String clientId ) throws Exception {
		
		initDefaultOptions( mqttBrokerHost, user, password, clientId );
		
		Logger.getLogger(getClass()).info("Initialization complete");
	}

	/**
	 * Removes all the topics from the list of the ones to automatically subscribe when connecting.
	 */
	public void clearAllSubscribedTopics() {
		
		if ( subscribedTopics != null ) {
			if (  client != null && client.isConnected() ) {
				for ( String topic : subscribedTopics ) {
					try {
						client.unsubscribe(topic);
					} catch (MqttException e) {
						Logger.getLogger(getClass()).error(e.getMessage());
					}
				}	
			}
			subscribedTopics.clear();
		}
		Logger.getLogger(getClass()).debug("Topics to subscribe list for broker " + BROKER_HOST + " cleared");
	}
	
	/**
	 * Remove a topic from the subscribed topics list.
	 * 
	 * @param topic
	 */
	public void clearSubscribedTopic(String topic) {
		
		if ( subscribedTopics != null ) {
			if (  client != null && client.isConnected() ) {
				try {
					client.unsubscribe(topic);
				} catch (MqttException e) {
					Logger.getLogger(getClass()).error(e.getMessage());
				}
			}	
			subscribedTopics.remove(topic);
		}
		Logger.getLogger(getClass()).debug("Unsubscribed from topic " + topic + " on broker " + BROKER_HOST);
	}

	
	/**
	 * Add topic to the subscribed topics list and subscribe if already connected
	 * @param topic
	 */
	public void subscribeTopic(String topic) {
				
		this.subscribedTopics.add(topic);

		Logger.getLogger(getClass()).debug("Topic " + topic + " added to list of topics to subscribe on broker " + BROKER_HOST);
		
		if ( client != null && client.isConnected() ) {
			try {
				client.subscribe(topic);
				Logger.getLogger(getClass()).debug("Subscribed to topic " + topic + " on broker " + BROKER_HOST);
			} catch (MqttException e) {
				Logger.getLogger(getClass()).error("Error while subscribing topic " + topic + " : " + e.getMessage());
			}
		}
	}

	/**
	 * Add topics to the subscribed topics list and subscribe if already connected 
	 * @param topics
	 */
	public void subscribeTopics(Collection<String> topics) {
		
		this.subscribedTopics.addAll(topics);
		
		if ( client != null && client.isConnected() ) {
			for ( String topic : topics ) {
				try {
					client.subscribe(topic);
					Logger.getLogger(getClass()).debug("Subscribed to topic " + topic + " on broker " + BROKER_HOST);
				} catch (MqttException e) {
					Logger.getLogger(getClass()).error("Error while subscribing topic " + topic + " : " + e.getMessage());
				}
			}
		}
	}

	/**
	 * Load the certificates and enable the SSL in the creation of the client
	 * 
	 * @param mqttProtocol
	 * @param caCertPath
	 * @param clientCertPath
	 * @param clientKeyPath
	 * @param clientPwd
	 * @throws Exception
	 */
	public void setSSLFactory( String mqttProtocol, String caCertPath, String clientCertPath, String clientKeyPath, String clientPwd ) throws Exception {	
		
		connectionOptions.setSocketFactory( getSocketFactory( mqttProtocol, caCertPath, clientCertPath, clientKeyPath, clientPwd ) );
	}

	/**
	 * Set the callback to handle the received messages
	 * 
	 * @param callback
	 */
	public void setMqttCallback( CustomMqttCallback callback ) {	
		
		this.callback = callback;
	}

	/**
	 * Get callback for received messages
	 * 
	 */
	public CustomMqttCallback getMqttCallback() {	
		
		return this.callback;
	}

	/**
	 * Is the client connected to the broker?
	 * 
	 * @return true if the client is connected to the broker
	 */
	public boolean isConnected() {
		
		return client != null && client.isConnected();
	}
	
	/**
	 * Connect to broker
	 * 
	 * @throws Exception
	 */
	public void connect() throws Exception {
		
		if ( !client.isConnected() ) {
			Logger.getLogger(getClass()).info("Trying connect to broker " + this.BROKER_HOST);
			try {
				client.connect(this.connectionOptions);
				Logger.getLogger(getClass()).info("Connected to broker " + this.BROKER_HOST);
				if (this.callback!=null) client.setCallback(this.callback);
				
				if ( !this.subscribedTopics.isEmpty() ) {
					for (  String t : this.subscribedTopics ) {
						try {
							client.subscribe(t);	
							Logger.getLogger(getClass()).info("Subscribed to:" + t);
						} catch (MqttException e) {
							Logger.getLogger(getClass()).error("Error while subscribing topic " + t + " : " + e.getMessage());
						}
					}
				}
			} catch ( Exception e1 ) {
				Logger.getLogger(getClass()).error("Error while connecting to broker. Automatically retrying...: " + e1.getMessage() + e1.getCause());
				throw e1;
			}
		}
		
	}
	
	/**
	 * Disconnect from broker
	 * 
	 */
	public void disconnect() {
		
		if ( client != null && client.isConnected() ) {
			try {
				client.disconnect();
				Logger.getLogger(getClass()).info("Disconnected from broker " + this.BROKER_HOST);
			} catch (Exception e) {
				Logger.getLogger(getClass()).error(e.getMessage());
				try {
					client.disconnectForcibly();
					client.close(true);
				} catch (MqttException e1) {
					Logger.getLogger(getClass()).error(e1.getMessage());
				}
			}
		}
	}
	
	
	/**
	 * Publish message on topic
	 * 
	 * @param topic
	 * @param message
	 * @throws MqttPersistenceException
	 * @throws MqttException
	 */
	public void sendMessage(String topic, RemoteMessage message) throws MqttPersistenceException, MqttException {
		
		if ( this.client != null && this.client.isConnected() ) {

			MqttMessage msg = new MqttMessage( SerializationUtils.serialize(message) );
	        msg.setQos(2);
	        msg.setRetained(false);
	        
			client.publish( topic , msg);
		}
	}

	/**
	 * Send a message on a sending topic and wait for a response on a receiving topic
	 * 
	 * @param sendingTopic
	 * @param receivingTopic
	 * @param sendingMessage
	 * @param timeout in seconds
	 * @return the response, or null if not connected or none arrived
	 * @throws MqttPersistenceException
	 * @throws MqttException
	 */
	public RemoteMessage makeRequest(String sendingTopic, String receivingTopic, RemoteMessage sendingMessage, int timeout) throws MqttPersistenceException, MqttException {
		
		if ( this.client != null && this.client.isConnected() ) {

			if ( StringUtils.isEmpty( sendingMessage.getMessageId() ) ) {
				sendingMessage.setMessageId( UUID.randomUUID().toString() );
			}
			MqttMessage msg = new MqttMessage( SerializationUtils.serialize(sendingMessage) );
	        msg.setQos(2);
	        msg.setRetained(false);
	        
			client.publish( sendingTopic , msg);
			
			return waitForResponse( receivingTopic, sendingMessage.getMessageId(), timeout );
		}
		
		return null;
	}
	
	private RemoteMessage waitForResponse(String topic, String messageId, long timeout) {
		
		long time=0;
		while ( time < timeout*1000 ) {
			time+=500;
			
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				
			}
			RemoteMessage response = responseJournal.getAndRemoveMessage(topic, messageId);
			if ( response != null ) return response;
		}
		
		return null;
	}
	
	/**
	 * Publish message on topic
	 * 
	 * @param topic
	 * @param message
	 * @throws MqttPersistenceException
	 * @throws MqttException
	 */
	public void sendMessage(String topic, String message) throws MqttPersistenceException, MqttException {
		
		if ( this.client != null && this.client.isConnected() ) {

			client.publish( topic , message.getBytes(), 2, false);
		}
	}

	public void sendMessage(String topic, byte[] message) throws MqttPersistenceException, MqttException {
		
		if ( this.client != null && this.client.isConnected() ) {

			client.publish( topic , message, 2, false);
		}
	}
	
	/**
	 * Create SSL Socket Factory
	 * 
	 * @param protocol
	 * @param caCrtFile the ca certificate file
	 * @param crtFile the client certificate file
	 * @param keyFile the client key file
	 * @param password the client password
	 * 
	 * @return
	 * @throws Exception
	 */
	private SSLSocketFactory getSocketFactory(String protocol, String caCrtFile, String crtFile, String keyFile, String password) throws Exception {  
		           
		SSLSocketFactory socketFactory = null;
		
		try {

			Security.addProvider(new BouncyCastleProvider());
		
			X509Certificate caCert = getCertificate( caCrtFile );
		
		    KeyManager[] keyManagers = null;
			if ( crtFile != null && keyFile != null && password != null ) {
				
				X509Certificate cert = getCertificate( crtFile );
			            		
			    FileReader fileReader = new FileReader(keyFile);
				PEMParser parser = new PEMParser(fileReader);
				Object keyObject = parser.readObject();
				parser.close();
				// a traditional key file holds a key pair, a PKCS#8 one the key alone
				PrivateKeyInfo info = keyObject instanceof PEMKeyPair ? ((PEMKeyPair) keyObject).getPrivateKeyInfo() : (PrivateKeyInfo) keyObject;
				
				PrivateKey privateKey = new JcaPEMKeyConverter().setProvider("BC").getPrivateKey(info);
		      	
				// Then generate the client KeyManager
		        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
		        ks.load(null, null); 
		        ks.setCertificateEntry("certificate", cert);  
		        ks.setKeyEntry("private-key", privateKey, password.toCharArray(), new Certificate[]{cert});  
		       
		        KeyManagerFactory kmf = KeyManagerFactory.getInstance( KeyManagerFactory.getDefaultAlgorithm() );  
		        kmf.init(ks, password.toCharArray());  
		        keyManagers = kmf.getKeyManagers();  
			}
			
			// Then generate the TrustManager
			KeyStore caKs = KeyStore.getInstance(KeyStore.getDefaultType());
			caKs.load(null, null);
			caKs.setCertificateEntry("ca-certificate", caCert);
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(caKs);
	
			// Finally, create SSL socket factory
			SSLContext context = SSLContext.getInstance(protocol);  
			context.init(keyManagers, tmf.getTrustManagers(), new SecureRandom());
			
			socketFactory = context.getSocketFactory();
	
		} catch ( Exception e ) {
			throw new Exception (e);
		}
		
		return socketFactory;
	}
		
	private X509Certificate getCertificate( String pemfile  ) throws Exception {
			
		X509Certificate cert = null;
		
		try {
		
	    	// First create a certificate object from the pem file
	    	FileReader fileReader = new FileReader(pemfile);
			PemReader certReader = new PemReader(fileReader);
			PemObject certAsPemObject = certReader.readPemObject();
			certReader.close();
			
			if(!certAsPemObject.getType().equalsIgnoreCase("CERTIFICATE"))
				throw new Exception("Certificate file does not contain a certificate but a "+certAsPemObject.getType());
			
			byte[] x509Data = certAsPemObject.getContent();
			
			CertificateFactory fact = CertificateFactory.getInstance("X509");
			cert = (X509Certificate) fact.generateCertificate( new ByteArrayInputStream(x509Data) );
			
			if( !(cert instanceof X509Certificate) )
				throw new Exception("Certificate file does not contain an X509 certificate");
		
		} catch ( FileNotFoundException e ){
			throw new IOException("Can't find file "+pemfile);
		} catch ( Exception ex ) {
			Logger.getLogger(getClass()).error(ex.getMessage());
		}
		
		return cert;
	}

	public boolean isDefaultUser() {
		return isDefaultUser;
	}

	/**
	 * Journal of the received messages, where the callback records the responses that makeRequest waits for
	 * 
	 * @return the journal of this talker
	 */
	public ResponseJournal getResponseJournal() {
		return responseJournal;
	}
		
}
