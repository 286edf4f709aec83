package com.dranomex.remotecomm.costants;

import java.io.Serializable;

/**
 * Enums serialize by constant name, so renaming a constant breaks reading previously serialized
 * values. Reordering changes only ordinal(). The trailing constants from MACHINE_PACK on carry no
 * description; the _COUNT suffix pairs each with its flag.
 */
public enum LicenseItemsEnum implements Serializable {
	DEV_SN, // Serial number della macchina su cui va installato il DEV. Se negativo installabile SOLO nello specifico sn
	EXPIRE_DATE, // Data di scadenza
	ENERGY_PACK, // Energy pack (S/N)
	ENERGY_PACK_COUNT, // Numero di devices dell'energy pack (Opzionale)
	MODBUS_GATEWAY, // Modbus gateway (S/N)
	MODBUS_GATEWAY_COUNT, // Numero di devices dei gateways modbus(Opzionale)
	VARIABLE_COUNT, // Numero di variabili per tutti i devices
	DEVICE_COUNT, // Numero di devices totali su tutti i gateway
	ALARM_COUNT, // Numero di allarmi ammessi nell'intero DEV
	LOG_DAYS_COUNT, // Numero di giorni di logs
	COM_PORT_COUNT, // Numero di linee fisiche su cui effetuare polling
	IA_SYNOPTIC_COUNT, // Numero di sinottici
	MODBUS_WRITE, // Abilitazione scrittura modbus (S/N)
	MODBUS_WRITE_COUNT, // Numero di variabili scrivibile per il modbus (Ozionale -1 uguale al numero di variabili totale)
	LOCKED_CATALOG, // catalogo personalizzabile su macchina target
	LOCKED_CATALOG_COUNT, // numero di devices all'interno di un catalogo
	REST_API, // API REST abilitate (S/N)
	REST_API_COUNT, // Numero di chiamate abilitate alla REST API
	REST_API_WRITE, // Abilitazione scrittura API ReST (S/N)
	MACHINE_PACK,
	MACHINE_PACK_COUNT,
	SQL_SERVICES_COUNT,
	MQTT_BROKERS_COUNT,
	MONGODB_COUNT,
	HONO_COUNT,
	HONO_LEO_COUNT,
	IOTHUBS_COUNT,
	DROPBOX_SERVICES_COUNT,
	ONEDRIVE_SERVICES_COUNT,
	YAMMER,
	YAMMER_COUNT,
	WALLIX,
	WALLIX_COUNT,
	NAVY_PACK,
	NAVY_PACK_COUNT,
	FLOATING_LICENSE,
	TENANT,
	PRODUCT_CODE,
	IOTCENTRAL_COUNT
}
