/*
 * Serializable record of one issue: its number, its validity period as millisecond timestamps, and
 * its PDF entries. It is saved as issue_file, and its number decides whether an update runs.
 */
package gs.utility;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class IssueInfo implements Serializable{

    /**
     * ID of this object for serialization
     */
    private static final long serialVersionUID = -8641889962572131165L;
    /**
     * Both bounds are milliseconds since the epoch, as handed to Date in getDate.
     */
    private long validFrom;
    private long validTo;
    private int number;
    /**
     * Null when the issue JSON failed to parse before its PDF array was read.
     */
    private ArrayList<PDFObject> pdfList;

    public IssueInfo(int number, long from, long to, ArrayList<PDFObject> pdfList) {
        super();
        this.validFrom = from;
        this.validTo = to;
        this.number = number;
        this.pdfList = pdfList;
    }

    public ArrayList<PDFObject> getPdfList() {
        return pdfList;
    }

    public void setPdfList(ArrayList<PDFObject> pdfList) {
        this.pdfList = pdfList;
    }

    public long getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(long validFrom) {
        this.validFrom = validFrom;
    }

    public long getValidTo() {
        return validTo;
    }

    public void setValidTo(long validTo) {
        this.validTo = validTo;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Formats both bounds as day, short month name and four-digit year, using the default locale
     * and time zone, joined by " to ".
     */
    public String getDate() {
        return new SimpleDateFormat("d MMM yyyy").format(new Date(validFrom))+ " to "+new SimpleDateFormat("d MMM yyyy").format(new Date(validTo));
    }

}
