/*
 * Draws one bar chart of the five-day forecast inside a tab, plotting max temperature, wind speed,
 * humidity or rain according to the identifier given with the data. Data and identifier arrive
 * through setData. The chart is built in barChart, which runs from setData when the view already
 * exists and otherwise from onActivityCreated once onCreateView has found the chart view. The
 * chart always gets at least eight slots: shorter lists are right-aligned behind zero-height
 * padding bars labelled "00".
 */
package ralvavia.app.bitweather.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ralvavia.app.bitweather.R;
import ralvavia.app.bitweather.constants.Constants;
import ralvavia.app.bitweather.pojos.ReturnedDataForcastFiveDays;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment class for viewPager
 * */
public class FragmentTabViewPager extends BaseFragment implements Constants {


    int feedType;
    /**
     * Selects the plotted field; it must equal TEMPERATURE, WIND, HUMIDITY or RAIN to draw data,
     * and it also becomes the view's tag.
     */
    String identifierString;
    View fragmentViewForBarChart;
    /**
     * Forecast rows to plot, stored by setData. barChart reads this list without a null check, so
     * setData must run before the chart is first drawn.
     */
    List<ReturnedDataForcastFiveDays.FiveDayPredictionData> mFiveDayPredictionData;
    List<ReturnedDataForcastFiveDays.FiveDayPredictionData> mListOfFiveDayPredictionDataForTheFirstTime;

    RecyclerView picsRecyclerView;
    LinearLayoutManager llm;
    private BarChart barChart;

    public FragmentTabViewPager()
    {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument bundle; the data is not passed through arguments but through
     * setData afterwards.
     */
    public static FragmentTabViewPager newInstance() {

        FragmentTabViewPager fragment = new FragmentTabViewPager();
        Bundle bundle = new Bundle ();
        fragment.setArguments(bundle);
        return  fragment;
    }

    /**
     * Redraws at once only if onCreateView has already found the chart; before that,
     * onActivityCreated draws it. On this path, exceptions from barChart propagate to the caller.
     */
    public void setData(List<ReturnedDataForcastFiveDays.FiveDayPredictionData> frgdata,String identifier) {
        mFiveDayPredictionData = frgdata;
        identifierString = identifier;
        if (barChart != null)
        {
            barChart(identifierString);
        }
    }


    @Override
    public void onCreate (@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_layout_tabs, container, false);
        barChart = (BarChart)fragmentView.findViewById(R.id.chart);
        // Tags the view with whatever identifier setData has stored so far; it is null if setData
        // has not run yet.
        fragmentView.setTag(identifierString);

        return fragmentView;
    }


    @Override
    public void onActivityCreated (@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Draws the first chart once the view exists; a null list, a null identifier or a
        // non-numeric value is printed instead of crashing.
        try
        {
            barChart(identifierString);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds one BarEntry per slot with its x index, then the matching x labels, and installs both
     * on barChart with a fixed white, gridless, non-zoomable style. Values go through
     * Float.parseFloat, so a non-numeric string throws NumberFormatException.
     */
    public void barChart(String identifier) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        String dataDynamic;
        // With fewer than eight rows, the first 8 - size slots get zero bars and the rows fill the
        // rest. For example, 5 rows give empty bars at x 0, 1 and 2 and data at x 3 to 7, with j
        // walking rows 0 to 4.
        if (mFiveDayPredictionData.size() <8)
        {
            // Pad the chart with empty bars so that it always shows 8 slots
            for (int i = 0 ; i < 8-mFiveDayPredictionData.size();i++)
            {
                entries.add(new BarEntry(0, i));
            }
            // In this branch an identifier that matches no case leaves only the padding bars, and
            // temperature, wind and humidity are parsed without truncation.
            switch (identifier) {
                case TEMPERATURE:
                    int j = 0;
                    for (int i = 8-mFiveDayPredictionData.size() ; i < 8;i++)
                {
                    dataDynamic = mFiveDayPredictionData.get(j).getMax_temp();

                    entries.add(new BarEntry(Float.parseFloat(dataDynamic), i));
                    j++;
                }
                    break;
                case WIND:
                    j = 0;
                    for (int i = 8-mFiveDayPredictionData.size() ; i < 8;i++)
                {
                    dataDynamic = mFiveDayPredictionData.get(j).getWind_speed();

                    entries.add(new BarEntry(Float.parseFloat(dataDynamic), i));
                    j++;
                }
                    break;
                case HUMIDITY:
                    j = 0;
                    for (int i = 8-mFiveDayPredictionData.size() ; i < 8;i++)
                {
                    dataDynamic = mFiveDayPredictionData.get(j).getHumidity();
                    entries.add(new BarEntry(Float.parseFloat(dataDynamic), i));
                    j++;
                }
                    break;
                case RAIN:
                    j = 0;
                    for (int i = 8-mFiveDayPredictionData.size() ; i < 8;i++)
                {
                    // A missing rain value is drawn as 0; otherwise the text is cut to its first
                    // four characters, so "0.3125" becomes "0.31".
                    if (mFiveDayPredictionData.get(j).getRain() !=null)
                    {
                        if (mFiveDayPredictionData.get(j).getRain().length() >= 4) {
                            dataDynamic = mFiveDayPredictionData.get(j).getRain().substring(0, 4);
                        }
                        else
                            dataDynamic = mFiveDayPredictionData.get(j).getRain();

                    }
                    else
                    {
                        dataDynamic = "0.00";
                    }

                    if (dataDynamic.length() >= 4)
                        dataDynamic = dataDynamic.substring (0 ,4 );
                    entries.add(new BarEntry(Float.parseFloat(dataDynamic), i));
                    j++;
                }
                    break;
            }
        }
        else
        {

            // With eight or more rows, each row gets one bar at x = i, so all rows are shown, not
            // only eight.
            for (int i = 0; i < mFiveDayPredictionData.size(); i++)
            {
                switch (identifier)
                {
                    case TEMPERATURE:
                        dataDynamic = mFiveDayPredictionData.get(i).getMax_temp();
                        break;
                    case WIND:
                        dataDynamic = mFiveDayPredictionData.get(i).getWind_speed();
                        break;
                    case HUMIDITY:
                        dataDynamic = mFiveDayPredictionData.get(i).getHumidity();
                        break;
                    case RAIN:
                        if (mFiveDayPredictionData.get(i).getRain() !=null)
                        {
                            if (mFiveDayPredictionData.get(i).getRain().length() >= 4)
                                dataDynamic = mFiveDayPredictionData.get(i).getRain().substring(0, 4);
                            else
                                dataDynamic = mFiveDayPredictionData.get(i).getRain();

                        }
                        else
                        {
                            dataDynamic = "0.00";
                        }

                        break;
                    // An unknown identifier falls back to wind speed in this branch.
                    default:
                        dataDynamic = mFiveDayPredictionData.get(i).getWind_speed();
                        break;
                }

                // Every value is cut to four characters before parsing, so "12.345" plots as 12.3
                // and "1234.5" as 1234.
                if (dataDynamic.length() >= 4)
                    dataDynamic = dataDynamic.substring (0 ,4 );
                entries.add(new BarEntry(Float.parseFloat(dataDynamic), i));
            }
        }

        // The label text never appears, because the legend is disabled further down.
        BarDataSet dataset = new BarDataSet(entries, "# of Calls");
        dataset.setColor(getResources().getColor(R.color.white));
        dataset.setValueTextColor(getResources().getColor(R.color.white));
        dataset.setValueTextSize(8);
        dataset.setBarSpacePercent(3);


        ArrayList<String> labels = new ArrayList<>();
        String time ;
        // Labels follow the same layout as the entries, "00" per padding slot and then each row's
        // time, so label i lines up with the bar at x = i.
        if (mFiveDayPredictionData.size() <8)
        {
            for (int i = 0 ; i < 8-mFiveDayPredictionData.size();i++)
            {
                labels.add("00");
            }
            int j = 0;
            for (int i= 8-mFiveDayPredictionData.size() ; i < 8;i++)
            {

                labels.add(mFiveDayPredictionData.get(j).getTime());
                j++;

            }
        }
        else
        {
            for (int i = 0; i < mFiveDayPredictionData.size(); i++)
            {
                time = (mFiveDayPredictionData.get(i).getTime());
                labels.add(time);

            }
        }

        // BarData pairs the labels with the entries by x index; the chart then gets a fully
        // transparent background and white text.
        BarData data = new BarData(labels, dataset);
        barChart.setData(data); // set the data and list of labels into chart

        barChart.setDescription("");  // set the description

        barChart.getAxisLeft().setDrawLabels(true);

        barChart.getAxisRight().setDrawLabels(false);

        barChart.getXAxis().setDrawLabels(true);
        barChart.getLegend().setEnabled(false);   // Hide the legend
        barChart.setBackgroundColor(Color.argb(0,0,0,0));
        barChart.setDrawGridBackground(false);
        barChart.getAxisRight().setDrawGridLines(false);
        barChart.getAxisLeft().setDrawGridLines(false);
        barChart.getXAxis().setDrawGridLines(false);
        barChart.setDrawBorders(false);
        barChart.setBorderWidth(0);
        barChart.setScaleEnabled(false);
        barChart.getXAxis().setTextColor(Color.WHITE);
        barChart.getXAxis().setTextSize(6);

        barChart.getAxisRight().setTextColor(getResources().getColor(R.color.white));
        barChart.getAxisLeft().setTextColor(getResources().getColor(R.color.white));

        // Tapping and dragging highlight nothing, and scaling is turned off above, so the chart is
        // display-only.
        barChart.setHighlightPerDragEnabled(false);
        barChart.setHighlightPerTapEnabled(false);

    }

}
