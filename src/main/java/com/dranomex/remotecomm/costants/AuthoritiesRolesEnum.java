/*
 * Enumerates authority role names, each carrying a string equal to its constant name, and offers a
 * reverse lookup from that string to the constant.
 */
package com.dranomex.remotecomm.costants;

import java.util.HashMap;
import java.util.Map;

public enum AuthoritiesRolesEnum {
	ROLE_PORTAL_ADMIN("ROLE_PORTAL_ADMIN"),
	ROLE_TENANT_ADMIN("ROLE_TENANT_ADMIN"),
	ROLE_COMPANY_ADMIN("ROLE_COMPANY_ADMIN"),
	ROLE_USER("ROLE_USER"),
	ROLE_PORTAL_KAM("ROLE_PORTAL_KAM"),
	ROLE_CATALOGUE_ADMIN("ROLE_CATALOGUE_ADMIN"),
	ROLE_CATALOGUE_EDITOR("ROLE_CATALOGUE_EDITOR"),
	ROLE_CATALOGUE_EDITOR_ADMIN("ROLE_CATALOGUE_EDITOR_ADMIN"),
	ROLE_LICENSE_ADMIN("ROLE_LICENSE_ADMIN"),
	ROLE_LICENSE_BUYER("ROLE_LICENSE_BUYER"),
	ROLE_LICENSE_TEST("ROLE_LICENSE_TEST"),
	ROLE_ISC_ADMIN("ROLE_ISC_ADMIN");
	
	private String role;
	
	AuthoritiesRolesEnum(String role){
		this.role=role;
	}
	
	

	public String getRole() {
		return role;
	}



	/**
	 * Changing the role does not update _map, which is filled once at class load, so lookups keep
	 * using the original name.
	 */
	public void setRole(String role) {
		this.role = role;
	}



	// Build a map of role names to enum constants.
    private static Map<String,AuthoritiesRolesEnum> _map = new HashMap<String,AuthoritiesRolesEnum>();
    static {
      for (AuthoritiesRolesEnum authorities : AuthoritiesRolesEnum.values())
        _map.put(authorities.getRole(), authorities);
    }
    
    /**
     * Returns null for any name not in the map, including null.
     */
    public static AuthoritiesRolesEnum getValuesByRoleName(String roleName){
      return _map.get(roleName);
    }
}
