/*
 * Describes the ten columns of the block result table and how a BlockResult fills and colours a
 * row. Column titles come from resource strings that are read once, when the class loads.
 * getInstance hands out one shared descriptor, created on its first call.
 */
package logger.builtin.GeneralLogger;

import com.tenlevels.common.TLUtil;
import com.tenlevels.common.gui.table.AbstractTableDescriptor;
import com.tenlevels.common.gui.table.ColumnData;
import com.tenlevels.common.gui.table.TableDescriptor;
import com.tenlevels.flowlevel.blocks.BlockResult;

import java.awt.Color;
import java.sql.Timestamp;

public class BlockResultDescriptor extends AbstractTableDescriptor{
    private static final ColumnData[] columns ={
      new ColumnData(0, TLUtil.getResString("table.id"), 70, 0, false,5),
      new ColumnData(1, TLUtil.getResString("table.block_name"), 100, 0, false,5),
      new ColumnData(2, TLUtil.getResString("table.respond_code"), 70, 0, false,5),
      new ColumnData(3, TLUtil.getResString("table.block_message"), 300, 2, false,5),
      new ColumnData(4, TLUtil.getResString("table.respond_mes"), 300, 2, false,5),
      new ColumnData(5, TLUtil.getResString("table.response_data"), 300, 2, false,5),
      new ColumnData(6, TLUtil.getResString("table.result_type"), 100, 0, false,5,false),
      new ColumnData(7, TLUtil.getResString("table.start_time"), 100, 0, false,10),
      new ColumnData(8, TLUtil.getResString("table.end_time"), 100, 0, false,10),
      new ColumnData(9, TLUtil.getResString("table.port_number"), 70, 0, false,5,false),
    };

    private static TableDescriptor thisProcessor = null;

    public ColumnData[] getColumnsData(){
        return columns;
    }

    public static TableDescriptor getInstance(){
        if (thisProcessor == null) {
            thisProcessor = new BlockResultDescriptor();
        }
        return thisProcessor;
    }

    /**
     * A failed result takes the color.block_failed property, red by default. A successful result
     * whose response code is exactly "000" takes color.finish_test, green by default. Any other
     * successful result returns null.
     */
    public Color getRowColor(Object data){
        BlockResult row = (BlockResult)data;
        if(!row.isSuccess())
            return TLUtil.getPropDefault("color.block_failed", Color.RED);
        else
            if("000".equals(row.getResponseCode()))
                return TLUtil.getPropDefault("color.finish_test", Color.GREEN);
        else
            return null;

    }


    /**
     * value_num is the column index from columns, so 0 gives the block order and 9 gives the port
     * number; an index outside 0 to 9 returns null.
     */
    public Object getValue(Object value, int value_num){
        BlockResult row = (BlockResult)value;
        switch(value_num)
        {
            case 0:
                return new Integer(row.getBlockOrder());
            case 1:
                return row.getBlockLabel();
            case 2:
                return row.getResponseCode();
            case 3:
                return row.getBlockMessage();
            case 4:
                return row.getResponseMessage();
            case 5:
                // The response data is turned into text so that both the cell and the content
                // dialog can show it.
                return new String(row.getResponseData());
            case 6:
                return new Integer(row.getDataType());
            case 7:
                // The start and end times are read as milliseconds since the epoch and shown as
                // SQL timestamps.
                return new Timestamp(row.getStartTime());
            case 8:
                return new Timestamp(row.getEndTime());
            case 9:
                return new Integer(row.getPortNumber());
            default:
                return null;
            }    
    }    
}
