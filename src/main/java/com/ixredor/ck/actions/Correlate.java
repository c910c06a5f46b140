/*
 * Writes an HTML report of per-class metric values to a file, keeping one open stream across
 * calls. The calls must come in order. startFile opens the file and writes the header, mettableop
 * or mettableop1 opens a table, addMetric or addMetric1 adds rows, tableClo closes the table, and
 * destroyFile ends the page and closes the streams. Any writer called before startFile meets a
 * null stream.
 */
package com.ixredor.ck.actions;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Correlate {
	
	File f;
	FileOutputStream fos;
	DataOutputStream dos;
	
	
	
	void startFile() throws Exception{
		// The path comes from the ck.report system property, falling back to the default when
		// unset; FileOutputStream truncates an existing file.
		f=new File(System.getProperty("ck.report","c://test.html"));
		fos=new FileOutputStream(f);
		dos=new DataOutputStream(fos);
		// writeChars writes each char as two bytes, high byte first, so the whole file is UTF-16BE
		// text; the byte-order mark written first tells a browser so.
		dos.writeChar(0xFEFF);
		dos.writeChars("<html><body bgcolor=#9AB5E4>");
		dos.writeChars("<img src=C:/04-565-90/title.JPG></img>");
		dos.writeChars("<center><h3>" +"Class Metric Values"+"</h3>");
	}
	
	
	public void mettableop() throws Exception {
		dos.writeChars("Metric Name");
		dos.writeChars("<table border=1 bgcolor=#FFFFE6>");
		
		// Eight header cells, matching the class name plus seven values that addMetric writes per
		// row; there is no NOI column.
		dos.writeChars("<th>ClassName</th><th>DIT</th><th>WMC</th><th>LCOM</th><th>CBO</th><th>LOC</th>" +
						"<th>NOC</th><th>RFC</th>");
		
	}
	
	public void mettableop1(String metricName) throws Exception {

		dos.writeChars("<table border=1 bgcolor=#FFFFE6>");
		dos.writeChars("<th>ClassName</th><th>DIT</th><th>WMC</th><th>LCOM</th><th>CBO</th><th>LOC</th>" +
		"<th>NOC</th><th>RFC</th>");
		// metricName is inserted into the heading text as given.
		dos.writeChars("<br><h3>sorted "+metricName+" Metric Values</h3>");
	}
	
	/**
	 * Cells follow the header order: DIT, WMC, LCOM, CBO, LOC, NOC, RFC.
	 */
	public void addMetric(String cname, int DIT, int WMC,int LCOM, int CBO, int LOC,int NOC,int RFC) throws NullPointerException, IOException {
		dos.writeChars("<tr>");
		dos.writeChars("<td>"+cname+"</td>");
		dos.writeChars("<td>"+DIT+"</td>");
		dos.writeChars("<td>"+WMC+"</td>");
		dos.writeChars("<td>"+LCOM+"</td>");
		dos.writeChars("<td>"+CBO+"</td>");
		dos.writeChars("<td>"+LOC+"</td>");
		
		dos.writeChars("<td>"+NOC+"</td>");
		dos.writeChars("<td>"+RFC+"</td>");
		
		dos.writeChars("</tr>");
		
		}
	/**
	 * Writes the same row markup as addMetric.
	 */
	public void addMetric1(String name,int DIT, int WMC,int LCOM, int CBO, int LOC,int NOC,int RFC) throws Exception {
		dos.writeChars("<tr>");
		dos.writeChars("<td>"+name+"</td>");
		dos.writeChars("<td>"+DIT+"</td>");
		dos.writeChars("<td>"+WMC+"</td>");
		dos.writeChars("<td>"+LCOM+"</td>");
		dos.writeChars("<td>"+CBO+"</td>");
		dos.writeChars("<td>"+LOC+"</td>");
		
		dos.writeChars("<td>"+NOC+"</td>");
		dos.writeChars("<td>"+RFC+"</td>");
		
		dos.writeChars("</tr>");
		
		}
	
	public void tableClo() throws Exception {
		dos.writeChars("</table>");
	}
	/**
	 * Closing the DataOutputStream also closes the FileOutputStream beneath it, so the second
	 * close has no further effect.
	 */
	public void destroyFile() throws Exception{
		dos.writeChars("</body></html>");
		dos.close();
		fos.close();
	}
}
