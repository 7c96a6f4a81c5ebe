package app.calendar;

/**
 * Settings for a CalendarPanel, filled in by the caller before the panel is built. Dates are
 * "yyyy-MM-dd" strings; rangeType 1 selects a start and an end date, any other value one date.
 */
public class CalendarConfig {
    public String productCode;
    public String companyCode;
    public String startDate;
    public String endDate;
    public int rangeType;
    /**
     * 0 makes the panel count the range from startDate to endDate.
     */
    public int computeRangeDays;
    /**
     * Longest range in days; 0 keeps the panel's default.
     */
    public int maxRange;
    /**
     * Height of a price cell in dp; null or not positive keeps the default.
     */
    public Integer cellHeight;
    public boolean showPrice;
    public boolean showStock;
    /**
     * In range mode, picking a start date also picks the end date.
     */
    public boolean autoSelectNext;
    public String priceStart;
    public String priceEnd;
}
