/*
 * Holds PDF417 macro segment fields (segment index, file id, optional data and a last-segment
 * flag) that are filled in through setters.
 */
package app.barcode.pdf417;

/**
 * Extra metadata attached to a decoded PDF417 result.
 */
public final class PdfResultMetadata {

    private int segmentIndex;
    private String fileId;
    /**
     * The setter stores the caller's array reference, so later changes to that array show up here.
     */
    private int[] optionalData;
    private boolean lastSegment;

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setLastSegment(boolean lastSegment) {
        this.lastSegment = lastSegment;
    }

    public void setOptionalData(int[] optionalData) {
        this.optionalData = optionalData;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }
}
