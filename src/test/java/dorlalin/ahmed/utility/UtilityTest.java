package dorlalin.ahmed.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilityTest
{
    @Test
    public void FormatDate_ReordersAnRssDateAndRejectsAShortOne()
    {
        assertEquals("Apr, 21 2017 [Fri,]", Utility.FormatDate("Fri, 21 Apr 2017 14:36:00 GMT"));
        assertEquals("", Utility.FormatDate("21 Apr 2017"));
    }
}
