/*
 * Turns the list of FragmentDiario_Entidad into ListView rows, each showing the title, the date
 * rewritten with a localized month name, and the raw stored date string. getView expects
 * fechaRegistro in the form day/month/year - time, which FragmentDiario writes when it inserts a
 * row.
 */
package net.quadero.dietapersonalizada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FragmentDiario_Adaptador extends BaseAdapter {
    private final Context context;
    private final ArrayList<FragmentDiario_Entidad> listItems;

    public FragmentDiario_Adaptador(Context context, ArrayList<FragmentDiario_Entidad> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int id) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        String fechaRegistro = "";
        String mesRegistro = "";

        FragmentDiario_Entidad entidad = (FragmentDiario_Entidad) getItem(position);
        // A row view is inflated on every call, and the view passed in is replaced by it.
        view = LayoutInflater.from(context).inflate(R.layout.fragment_diario_objetos_lista, null);

        TextView textoTitulo = view.findViewById(R.id.fragment_diarioPersonal_objetosListo_titulo);
        TextView textoFecha1 = view.findViewById(R.id.fragment_diarioPersonal_objetosListo_fecha1);
        TextView textoFecha2 = view.findViewById(R.id.fragment_diarioPersonal_objetosListo_fecha2);

        fechaRegistro = entidad.getFechaRegistro();
        // A string of the form "dd/MM/yyyy - HH:mm" splits into its date and time parts, and the
        // date then splits on "/" into day, month and year.
        String[] fechaCompleta = fechaRegistro.split(" - ");
        String[] fechaFormateada = fechaCompleta[0].split("/");

        // "03" parses to 3. A month part that is not a number throws NumberFormatException, and a
        // date with fewer than three parts throws ArrayIndexOutOfBoundsException.
        int mesNumerico = Integer.parseInt(fechaFormateada[1]);

        // A number outside 1 to 12 leaves mesRegistro empty, giving the day, two spaces, then the
        // year.
        if(mesNumerico == 1) {
            mesRegistro = context.getResources().getString(R.string.enero);
        }else if(mesNumerico == 2) {
            mesRegistro = context.getResources().getString(R.string.febrero);
        }else if(mesNumerico == 3) {
            mesRegistro = context.getResources().getString(R.string.marzo);
        }else if(mesNumerico == 4) {
            mesRegistro = context.getResources().getString(R.string.abril);
        }else if(mesNumerico == 5) {
            mesRegistro = context.getResources().getString(R.string.mayo);
        }else if(mesNumerico == 6) {
            mesRegistro = context.getResources().getString(R.string.junio);
        }else if(mesNumerico == 7) {
            mesRegistro = context.getResources().getString(R.string.julio);
        }else if(mesNumerico == 8) {
            mesRegistro = context.getResources().getString(R.string.agosto);
        }else if(mesNumerico == 9) {
            mesRegistro = context.getResources().getString(R.string.septiembre);
        }else if(mesNumerico == 10) {
            mesRegistro = context.getResources().getString(R.string.octubre);
        }else if(mesNumerico == 11) {
            mesRegistro = context.getResources().getString(R.string.noviembre);
        }else if(mesNumerico == 12) {
            mesRegistro = context.getResources().getString(R.string.diciembre);
        }

        // For day "05" and month 3 this gives "05", the marzo string and the year part, separated
        // by spaces.
        fechaRegistro = fechaFormateada[0] + " " + mesRegistro + " " + fechaFormateada[2];

        textoTitulo.setText(entidad.getTituloRegistro());
        textoFecha1.setText(fechaRegistro);
        // The second date view shows the stored string unchanged, including the time.
        textoFecha2.setText(entidad.getFechaRegistro());

        return view;
    }
}
