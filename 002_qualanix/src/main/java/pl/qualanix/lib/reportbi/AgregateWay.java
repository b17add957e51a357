/*
 * Holds the ordered levels, the user context and look-control field name they share, and a counter
 * that gives out response row ids.
 */
package pl.qualanix.lib.reportbi;

import java.util.ArrayList;

import pl.qualanix.lib.user.DestinyUserContext;

public class AgregateWay {
    DestinyUserContext context;
    public AgregateWay(DestinyUserContext context) {
        this.context = context;
    }

    public ArrayList<AgregateLevel> levels = new ArrayList<AgregateLevel>();
    public String lookControlFieldName = "";

    public void addLevel(AgregateLevel level) {
        levels.add(level);
        level.agregateWay = this;
    }

    int idResponceRow = 0;

    /**
     * Ids start at 1 and keep rising across all levels of one instance.
     */
    public int getNewId() {
        idResponceRow++;
        return idResponceRow;
    }

    /**
     * Marks only the first level that has sendDataToResponse set.
     */
    public void setFirstVisibleLevel() {
        for (AgregateLevel level : levels) {
            if (level.sendDataToResponse) {
                level.firstVisibleLevel = true;
                return;
            }
        }
    }
}
