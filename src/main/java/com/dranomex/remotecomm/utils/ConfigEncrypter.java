/*
 * Command-line tool that encrypts every file in the working directory whose name ends in .cfg_dec,
 * ignoring case. It writes the result under the same name minus its last four characters, then
 * deletes the plaintext file, undoing what ConfigDecrypter did.
 */
package com.dranomex.remotecomm.utils;

import com.dranomex.remotecomm.encryption.AESUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class ConfigEncrypter {
	private static AESUtils aes;
	
	public static void main(String[] args) throws IOException, InterruptedException {
		aes = new AESUtils();
		
		System.out.println("\r\n\r\n##############################################");
		System.out.println("ENCRYPTER TOOL for Dranomex ISC configuration");
		System.out.println("##############################################\r\n");
		
		// list all .cfg_dec file in path
		File[] listOfFiles = new File(".").listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				return pathname.getName().toLowerCase().endsWith(".cfg_dec");
			}
		});
		
		// A null listing, from an unreadable directory, is handled the same as an empty one: print
		// a message, pause, exit with status 0.
		if(listOfFiles == null || listOfFiles.length == 0) {
			System.out.println("NO CONFIGURATION FILES TO ENCRYPT FOUND");
			System.out.println("\r\nEVERYTHING SHOULD BE ENCRYPTED, IT'S TIME TO START ISC!");
			Thread.sleep(3000);
			System.exit(0);
		}
		
		// encrypt all cfg_dec file
		for(File f : listOfFiles) {
			System.out.print("Finded configuration file " + f.getName() + "... ");
			
			try {
				// read 
				byte[] decrypted = FileUtils.readFileToByteArray(f);
				// encrypt
				byte[] encrypted = aes.encryptwithAES(decrypted);
				// new file, without the trailing "_dec"
				File fec = new File(f.getName().substring(0, f.getName().length() - "_dec".length()));
				FileUtils.writeByteArrayToFile(fec, encrypted);
				// delete original
				FileUtils.deleteQuietly(f);
				Thread.sleep(1500);
				
				System.out.println("  ENCRYPTED!");
				Thread.sleep(500);
			}
			catch (Exception e) {
				System.out.println("ERROR!");
				System.out.println("Error while encrypting " + f.getName() + " file: " + e.getMessage());
			}
		}
		Thread.sleep(1000);
		System.out.println("\r\nEVERYTHING SHOULD BE ENCRYPTED, IT'S TIME TO START ISC!");
		Thread.sleep(3000);
	}

}
