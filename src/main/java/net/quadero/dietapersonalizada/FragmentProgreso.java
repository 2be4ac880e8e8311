/*
 * Shows a weight log as a chart and a list, both filled from the peso_estadisticas table through
 * one writable handle opened at creation. The floating button opens a dialog. On valid input it
 * inserts the weight, stamped with the current date and time, and then replaces this fragment with
 * a new instance so that both views reload. The list gets every record, newest first. A banner in
 * the header is hidden when the newest record is from today. The chart plots at most the 30 latest
 * weights, oldest to newest.
 */
package net.quadero.dietapersonalizada;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class FragmentProgreso extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view;
        view = inflater.inflate(R.layout.fragment_progreso, null);

        // This one handle serves the add dialog's insert and both queries below.
        final SQLiteDatabase BaseDeDatos = new Admin_SQL(getActivity(),"peso_estadisticas",null, 1).getWritableDatabase(); //Conectamos con la base de datos

        FloatingActionButton fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog dialogBuilder = new AlertDialog.Builder(getActivity()).create();
                final LayoutInflater inflater = getActivity().getLayoutInflater();
                final View dialogView = inflater.inflate(R.layout.fragment_progreso_add, null);

                final EditText nuevoPesoEditText = dialogView.findViewById(R.id.fragmento_progreso_addRegistroEt);
                ImageView okButton = dialogView.findViewById(R.id.fragmento_progreso_addRegistroBtnOk);
                okButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The stored format "dd/MM/yyyy - HH:mm" is relied on elsewhere. The code
                        // below splits it on " - " to compare the date with today, and the list
                        // adapter splits the date on "/" to get the month.
                        SimpleDateFormat fechaHoraFormat = new SimpleDateFormat("dd/MM/yyyy - HH:mm");
                        Date currentTime = new Date();
                        String fecha = fechaHoraFormat.format(currentTime);

                        String peso = nuevoPesoEditText.getText().toString();

                        // An empty or non-numeric input, such as a lone ".", shows a toast and
                        // leaves the dialog open.
                        if(peso.matches("[0-9]+\\.?[0-9]*|\\.[0-9]+")) {
                            String peso_cal;
                            if(1 == 2 ){
                                peso_cal = String.valueOf(Double.parseDouble(peso)/2.20462);
                            }else{
                                peso_cal = peso;
                            }
                            ContentValues registro = new ContentValues();
                            registro.put("fecha",fecha);
                            // The weight is stored as text. The readers below parse it with
                            // Double.parseDouble.
                            registro.put("peso",peso_cal);
                            BaseDeDatos.insert("peso_estadisticas",null,registro);
                            dialogBuilder.dismiss();

                            // Swapping in a new FragmentProgreso in nav_host_fragment reruns
                            // onCreateView, which rebuilds the list and the chart with the new
                            // record.
                            FragmentProgreso fragment2 = new FragmentProgreso();
                            getParentFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, fragment2).commit();

                        }else {
                            // An invalid entry keeps the dialog open so the user can correct it.
                            Toast.makeText(getActivity(), getResources().getString(R.string.fragment_progreso_noValidos),Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                dialogBuilder.setView(dialogView);
                dialogBuilder.show();
            }
        });

        final ListView lista = view.findViewById(R.id.fragmento_progreso_lista);

        ArrayList<FragmentProgreso_Entidad> listItems = new ArrayList<>();


        // The header is inflated with the ListView as parent but not attached, so its layout
        // parameters suit the list. It is attached at addHeaderView.
        View header = getLayoutInflater().inflate(R.layout.fragment_progreso_header, lista, false);
        LineChartView lineChart = header.findViewById(R.id.fragment_progreso_chart);
        LinearLayout ln_noRegistro = header.findViewById(R.id.fragment_progreso_ln_noRegistroHoy);

        // puntos stays empty until the second query fills it, after the line has been created over
        // it.
        List<PointValue> puntos = new ArrayList<>();
        Line line = new Line(puntos).setColor(Color.parseColor("#343a3f"));

        // Because rows come newest first, the first row is the latest record. That row is what the
        // today check uses.
        Cursor fila = BaseDeDatos.rawQuery("select id,fecha,peso from peso_estadisticas order by id desc",null);
        if(fila.getCount() != 0){
            fila.moveToFirst();
            // Only the date part before " - " is kept, so it can be compared with today's date
            // formatted as "dd/MM/yyyy".
            String[] fechas2 = fila.getString(1).split(" - ");
            SimpleDateFormat fechaHoraFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date currentTime = new Date();
            String fechaHoy = fechaHoraFormat.format(currentTime);
            // With no records, or when the latest record is from an earlier day, the banner stays
            // visible.
            if(fechas2[0].equals(fechaHoy)){
                ln_noRegistro.setVisibility(View.GONE);
            }

            if (fila.moveToFirst()) {
                fila.moveToFirst(); //ponemos el cursor al principio

                do {
                    int id = fila.getInt(0);
                    String fecha = fila.getString(1);
                    double peso = Double.parseDouble(fila.getString(2));

                    // The value is truncated to two decimals, not rounded: 72.456 shows as "72.45
                    // Kg". valueOf cuts the typed decimal, so 80.3 shows as "80.30 Kg".
                    String peso_cal = BigDecimal.valueOf(peso).setScale(2, RoundingMode.DOWN)+" Kg";

                    // Each entity carries the full date-time string, the formatted weight and the
                    // row id that the adapter uses to delete it.
                    listItems.add(new FragmentProgreso_Entidad(fecha, peso_cal, id));
                } while (fila.moveToNext());
            }
        }
        fila.close();


        // The inner query takes the 30 newest rows and the outer one puts them back in ascending
        // id order. With 45 records, the 15 oldest are left off the chart.
        Cursor fila2 = BaseDeDatos.rawQuery("select id,peso from " +
                "(select id,peso from peso_estadisticas order by id desc limit 30) " +
                "order by id asc ",null);
        if (fila2.moveToFirst()) {
            fila2.moveToFirst(); //ponemos el cursor al principio
            // The x value is the position 0, 1, 2 and so on, not the id, so ids freed by deleted
            // rows leave no gaps on the axis.
            int numero = 0;
            do {
                double gen_peso = Double.parseDouble(fila2.getString(1));

                // PointValue takes floats, so the parsed double is narrowed.
                float peso = (float) gen_peso;

                puntos.add(new PointValue(numero, peso));
                numero++;
            } while (fila2.moveToNext());

        }
        fila2.close();

        List<Line> lines = new ArrayList<>();
        lines.add(line);

        LineChartData data = new LineChartData();
        data.setLines(lines);

        Axis axisY = new Axis(); //Y axis
        axisY.setTextColor(Color.parseColor("#343a3f"));
        data.setAxisYLeft(axisY);

        lineChart.setLineChartData(data);
        // Setting the same viewport as both maximum and current shows the whole data range without
        // zoom.
        Viewport viewportSet = new Viewport(lineChart.getMaximumViewport());

        lineChart.setMaximumViewport(viewportSet);
        lineChart.setCurrentViewport(viewportSet);



        // The header must be added before setAdapter. It takes ListView position 0, while the
        // adapter's own positions start at its first record.
        lista.addHeaderView(header);
        lista.setAdapter(new FragmentProgreso_Adaptador(getActivity(),listItems));

        return view;
    }
}
