package com.dralaria.runwithmap.utils;

import android.content.Context;

import au.com.bytecode.opencsv.CSVReader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Create Csv read manager and get list.
 */
public class Parser {

	/**
	 * This list is replaced on every call, and the caller receives this same list object.
	 */
	private static List<String[]> listRows;

	/*
	 * create CSV reader and get CSV data list
	 */
	public static List<String[]> getList(Context context, String filePath) {

		// If an IOException occurs, the rows read so far are returned, possibly none; the result
		// is never null.
		listRows = new ArrayList<String[]>();
		// Both readers are closed when the try ends, also after an IOException.
		try (InputStreamReader isr = new InputStreamReader(new FileInputStream(
					filePath));
			CSVReader reader = new CSVReader(isr)) {

			while (true) {
				// readNext returns null at end of file, which ends the loop.
				String nextLine[] = reader.readNext();

				if (nextLine != null) {
					listRows.add(nextLine);
				} else {
					break;
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
		return listRows;
	}

}
