/*
 * Command-line tool that decrypts every file in the working directory whose name ends in .cfg,
 * ignoring case. It writes each result beside the original under the same name plus "_dec", then
 * deletes the encrypted original. ConfigEncrypter reverses the rename, so app.CFG becomes
 * app.CFG_dec and back again.
 */
package com.dranomex.remotecomm.utils;

import com.dranomex.remotecomm.encryption.AESUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class ConfigDecrypter {
	private static AESUtils aes;

	public static void main(String[] args) throws InterruptedException, IOException {
		aes = new AESUtils();
		
		System.out.println("\r\n\r\n##############################################");
		System.out.println("DECRYPTER TOOL for Dranomex ISC configuration");
		System.out.println("##############################################\r\n");
		
		// list all .cfg file in path
		File[] listOfFiles = new File(".").listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				return pathname.getName().toLowerCase().endsWith(".cfg");
			}
		});
		
		// listFiles returns null when "." is not a readable directory. Both that case and an empty
		// listing print a message, pause and exit with status 0.
		if(listOfFiles == null || listOfFiles.length == 0) {
			System.out.println("NO CONFIGURATION FILES TO DECRYPT FOUND");
			System.out.println("\r\nREMEMBER TO RE-ENCRYPT CONFIGURATION, OR ISC WILL NOT WORKS NO MORE");
			Thread.sleep(3000);
			System.exit(0);
		}
		
		// decrypt all cfg file
		for(File f : listOfFiles) {
			System.out.print("Finded configuration file " + f.getName() + "... ");
			
			try {
				// read and decrypt
				byte[] decrypted = aes.decryptwithAES(FileUtils.readFileToByteArray(f));
				// new file
				File fdec = new File(f.getName() + "_dec");
				// The plaintext is written before the original is deleted, so a failed read,
				// decrypt or write leaves the .cfg file in place. The catch reports the error and
				// the loop moves on to the next file.
				FileUtils.writeByteArrayToFile(fdec, decrypted);
				// delete original
				FileUtils.deleteQuietly(f);
				Thread.sleep(1500);
				
				System.out.println("  DECRYPTED!");
				Thread.sleep(500);
			}
			catch (Exception e) {
				System.out.println("ERROR!");
				System.out.println("Error while decrypting " + f.getName() + " file: " + e.getMessage());
			}
		}
		Thread.sleep(1000);
		System.out.println("\r\nREMEMBER TO RE-ENCRYPT CONFIGURATION, OR ISC WILL NOT WORKS NO MORE");
		Thread.sleep(3000);
	}
	
	
}
