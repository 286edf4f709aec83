/*
 * Collects a status snapshot of a gateway host as plain properties: local address, naming,
 * software and licence details, operating-system counters and network settings, hardware
 * identifiers, CPU, memory and disk figures, a device list and two licence item maps. It declares
 * no constructor, so the implicit no-argument one leaves every field at its Java default until a
 * setter fills it. Readers get each value back through a getter, and nothing here computes or
 * validates the values. Java serialization writes the referenced list and maps along with the
 * object, so their contents must be serializable as well.
 */
package com.dranomex.remotecomm.mqtt.payloads;

import com.dranomex.remotecomm.common.entities.XcfgDeviceBean;
import com.dranomex.remotecomm.costants.LicenseItemsEnum;
import com.dranomex.remotecomm.mqtt.basemessages.APayload;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class GatewayStatusPayloadV1 extends APayload implements Serializable {
	
	private static final long serialVersionUID = 7269434487476842032L;

	// Informazioni relative all'ip locale del dispositivo
	private String localIpAddress;
	
	// Informazioni relative al gateway
	private String systemName;
	private String devSn;
	private String machineName;
	private String softwareVersion;
	private String licenseVersion;
	/**
	 * Primitive boolean, so an instance that never had setLicensed called reports false rather
	 * than an unknown value.
	 */
	private boolean licensed;
	
	// Informazioni relative al sistema operativo
	private String operatingSystem;
	/**
	 * Primitive int defaulting to 0, so a reading of 0 cannot be told from a value that was never
	 * set, unlike the Long fields below.
	 */
	private int operatingSystemBits;
	private int activeProcesses;
	/**
	 * Boxed Long, so it stays null until set; unboxing a null getter result into a long throws
	 * NullPointerException.
	 */
	private Long systemBootTime;
	private Long systemUpTime;
	private String domainName;
	private String hostname;
	private String ipV4DefaultGateway;
	private String dnsServers;
	
	// Informazioni relative all'hardware
	private String hardwareUUID;
	private String hardwareSerialNo;
	private String hardwareManufacturer;
	private String hardwareModel;
	
	// Informazioni relative al processore
	private String cpuName;
	/**
	 * Defaults to 0.0 when no temperature was set, the same as a real reading of zero.
	 */
	private double cpuTemperature;
	
	// Informazioni relative alla memoria
	private Long totalMemory;
	/**
	 * Null until set, like every Long in this class; nothing here checks that it stays at or below
	 * totalMemory.
	 */
	private Long availableMemory;
	private Long memoryUsedFromDranomex;
	
	// Informazioni relative allo spazio su disco
	private Long totalDiskSpace;
	/**
	 * Likewise never checked against totalDiskSpace.
	 */
	private Long freeDiskSpace;
	
	// Elenco dei dispositivi
	private List<XcfgDeviceBean> devices;
	/**
	 * Declared without private, so classes in the same package can read and write it directly as
	 * well as through the accessors. Each LicenseItemsEnum key maps to a Long, and the map stays
	 * null until setAvailableItems is called.
	 */
	Map<LicenseItemsEnum, Long> availableItems;
	/**
	 * Same access and null default as availableItems; nothing here checks its values against the
	 * matching available ones.
	 */
	Map<LicenseItemsEnum, Long> inUseItems;
	
	public String retrieveLicenseVersion() {
		return null;
	}
	
	public String getLocalIpAddress() {
		return localIpAddress;
	}

	public void setLocalIpAddress(String localIpAddress) {
		this.localIpAddress = localIpAddress;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public String getDevSn() {
		return devSn;
	}

	public void setDevSn(String devSn) {
		this.devSn = devSn;
	}

	public String getMachineName() {
		return machineName;
	}

	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	public String getLicenseVersion() {
		return licenseVersion;
	}

	public void setLicenseVersion(String licenseVersion) {
		this.licenseVersion = licenseVersion;
	}

	public boolean isLicensed() {
		return licensed;
	}

	public void setLicensed(boolean licensed) {
		this.licensed = licensed;
	}

	public String getOperatingSystem() {
		return operatingSystem;
	}

	public void setOperatingSystem(String operatingSystem) {
		this.operatingSystem = operatingSystem;
	}

	public int getOperatingSystemBits() {
		return operatingSystemBits;
	}

	public void setOperatingSystemBits(int operatingSystemBits) {
		this.operatingSystemBits = operatingSystemBits;
	}

	public int getActiveProcesses() {
		return activeProcesses;
	}

	public void setActiveProcesses(int activeProcesses) {
		this.activeProcesses = activeProcesses;
	}

	public Long getSystemBootTime() {
		return systemBootTime;
	}

	public void setSystemBootTime(Long systemBootTime) {
		this.systemBootTime = systemBootTime;
	}

	public Long getSystemUpTime() {
		return systemUpTime;
	}

	public void setSystemUpTime(Long systemUpTime) {
		this.systemUpTime = systemUpTime;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getIpV4DefaultGateway() {
		return ipV4DefaultGateway;
	}

	public void setIpV4DefaultGateway(String ipV4DefaultGateway) {
		this.ipV4DefaultGateway = ipV4DefaultGateway;
	}

	public String getDnsServers() {
		return dnsServers;
	}

	public void setDnsServers(String dnsServers) {
		this.dnsServers = dnsServers;
	}

	public String getHardwareUUID() {
		return hardwareUUID;
	}

	public void setHardwareUUID(String hardwareUUID) {
		this.hardwareUUID = hardwareUUID;
	}

	public String getHardwareSerialNo() {
		return hardwareSerialNo;
	}

	public void setHardwareSerialNo(String hardwareSerialNo) {
		this.hardwareSerialNo = hardwareSerialNo;
	}

	public String getHardwareManufacturer() {
		return hardwareManufacturer;
	}

	public void setHardwareManufacturer(String hardwareManufacturer) {
		this.hardwareManufacturer = hardwareManufacturer;
	}

	public String getHardwareModel() {
		return hardwareModel;
	}

	public void setHardwareModel(String hardwareModel) {
		this.hardwareModel = hardwareModel;
	}

	public String getCpuName() {
		return cpuName;
	}

	public void setCpuName(String cpuName) {
		this.cpuName = cpuName;
	}

	public double getCpuTemperature() {
		return cpuTemperature;
	}

	public void setCpuTemperature(double cpuTemperature) {
		this.cpuTemperature = cpuTemperature;
	}

	public Long getTotalMemory() {
		return totalMemory;
	}

	public void setTotalMemory(Long totalMemory) {
		this.totalMemory = totalMemory;
	}

	public Long getAvailableMemory() {
		return availableMemory;
	}

	public void setAvailableMemory(Long availableMemory) {
		this.availableMemory = availableMemory;
	}

	public Long getMemoryUsedFromDranomex() {
		return memoryUsedFromDranomex;
	}

	public void setMemoryUsedFromDranomex(Long memoryUsedFromDranomex) {
		this.memoryUsedFromDranomex = memoryUsedFromDranomex;
	}

	public Long getTotalDiskSpace() {
		return totalDiskSpace;
	}

	public void setTotalDiskSpace(Long totalDiskSpace) {
		this.totalDiskSpace = totalDiskSpace;
	}

	public Long getFreeDiskSpace() {
		return freeDiskSpace;
	}

	public void setFreeDiskSpace(Long freeDiskSpace) {
		this.freeDiskSpace = freeDiskSpace;
	}

	/**
	 * Returns the stored list itself, not a copy, and null before setDevices is called.
	 */
	public List<XcfgDeviceBean> getDevices() {
		return devices;
	}

	/**
	 * Keeps the caller's list reference, so later changes made to that list show up in this
	 * payload.
	 */
	public void setDevices(List<XcfgDeviceBean> devices) {
		this.devices = devices;
	}

	public Map<LicenseItemsEnum, Long> getAvailableItems() {
		return availableItems;
	}

	/**
	 * Stores the map reference as given, without copying it or validating its keys or values.
	 */
	public void setAvailableItems(Map<LicenseItemsEnum, Long> availableItems) {
		this.availableItems = availableItems;
	}

	public Map<LicenseItemsEnum, Long> getInUseItems() {
		return inUseItems;
	}

	public void setInUseItems(Map<LicenseItemsEnum, Long> inUseItems) {
		this.inUseItems = inUseItems;
	} 
}
