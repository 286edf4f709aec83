/*
 * Plain constants naming operating system, container and edge image kinds.
 */
package com.dranomex.remotecomm.costants;

public enum ImageVersion {
	OS_WINDOWS,
	OS_UNIX,
	DOCKER_WIN,
	DOCKER_LINUX,
	IOT_EDGE,
	UNKNOW
}
