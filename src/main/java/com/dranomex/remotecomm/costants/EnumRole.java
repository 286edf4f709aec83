package com.dranomex.remotecomm.costants;

/**
 * Renaming a constant changes the string from name() and accepted by valueOf().
 */
public enum EnumRole {
	ROLE_ADMIN, // Amministratore di sistema (R+W)
	ROLE_USER, // Lettore di sistema (R)
	ROLE_APIR, // REST API Only (R)
	ROLE_APIW // REST API Only (R+W)
}
