/*
 * Routes every list of the app through one adapter by kind. The constructors fix kind from the
 * host's class, and that kind builds the ItemComparator and drives the switches in
 * onCreateViewHolder and onBindViewHolder. Only kind 6 has two view types. Binding reads the
 * host's current choice (languageCode or selectedValue) to check a row. Most kinds attach a
 * ClickHandler whose own code (0, 1, 2, 3, 7, 8, 9) differs from the adapter's kind. Kind 10
 * attaches none.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.creator.AdapterViewHolder;
import app.creator.AppsCreatorFragment;
import app.creator.IntTriple;
import app.creator.ListItem;
import app.creator.PlaceholderViewHolder;
import app.creator.TypeListFragment;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.LanguageActivity;
import qrcode.reader.barcode.scanner.module.settings.FeedbackActivity;

/**
 * The list adapter of the app's simple lists, chosen by kind; the kind is also the
 * ItemComparator type of its items. host is the screen or dialog that owns the list:
 * 0 FeedbackActivity (question categories, Integer), 1 LanguageActivity (language codes),
 * 2 SelectionDialog countries, 3 SelectionDialog search engines, 4 LanguageSelectorDialog
 * (language codes), 5 AppsCreatorFragment (installed apps, ListItem), 6 TypeListFragment
 * (code types, IntTriple), 10 ScanResultActivity (result actions, ScanKey).
 */
public final class AppListAdapter extends ListAdapter {

    /**
     * Fixed for the adapter's life. Kinds 0 to 6 and 10 are handled, and any other value gets a
     * null holder. The host's class must match the kind, because onBindViewHolder casts host
     * without checking.
     */
    public final int kind;
    /**
     * Cast per kind while binding: LanguageActivity for 1, SelectionDialog for 2 and 3,
     * LanguageSelectorDialog for 4.
     */
    public final Object host;

    /**
     * A SelectionDialog passed here always gets kind 2 (countries). The search-engine list needs
     * the other constructor.
     */
    public AppListAdapter(Object host) {
        this(host, kindOf(host));
    }

    /** The search-engine list of a SelectionDialog. */
    public AppListAdapter(SelectionDialog host, byte unused) {
        // kindOf never returns 3, so this constructor is the only way to get kind 3. The byte only
        // selects the overload and its value is ignored.
        this(host, 3);
    }

    private AppListAdapter(Object host, int kind) {
        // The comparator gets the same kind, so list diffs compare items as this list's own item
        // type.
        super(new ItemComparator(kind));
        this.kind = kind;
        this.host = host;
    }

    /**
     * The checks run in order and the first match wins. A host matching none of them, null
     * included since instanceof is false for null, falls through to 10. For example, a
     * LanguageSelectorDialog gives 4.
     */
    private static int kindOf(Object host) {
        if (host instanceof FeedbackActivity) {
            return 0;
        }
        if (host instanceof LanguageActivity) {
            return 1;
        }
        if (host instanceof SelectionDialog) {
            return 2;
        }
        if (host instanceof LanguageSelectorDialog) {
            return 4;
        }
        if (host instanceof AppsCreatorFragment) {
            return 5;
        }
        if (host instanceof TypeListFragment) {
            return 6;
        }
        // Any unmatched host is bound as result actions, so its items must be ScanKey values.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 10 of the code types is the "other codes" header.
        if (kind == 6 && ((IntTriple) getItem(position)).third == 10) {
            // The header row gets its own view type so onCreateViewHolder can give it a
            // PlaceholderViewHolder. Every other row of every kind uses type 0.
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated with attachToRoot false because RecyclerView attaches the view
        // itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (kind) {
            case 0:
                // Binding casts itemView straight to a TextView, so this layout's root must be a
                // TextView.
                return new ItemViewHolder(this, inflater.inflate(R.layout.item_question_category, parent, false));
            case 1:
                // Kinds 1 and 4 share the item_language layout but use different holder classes.
                return new app.ui.listeners.ItemViewHolder(this, inflater.inflate(R.layout.item_language, parent, false));
            case 2:
                return new RegionViewHolder(this, inflater.inflate(R.layout.item_region, parent, false));
            case 3:
                return new SearchEngineViewHolder(this, inflater.inflate(R.layout.item_search_engine, parent, false));
            case 4:
                return new LanguageViewHolder(this, inflater.inflate(R.layout.item_language, parent, false));
            case 5:
                return new app.creator.ItemViewHolder(this, inflater.inflate(R.layout.item_create_app, parent, false));
            case 6:
                // View type 1 is the header row above the barcode types.
                if (viewType == 1) {
                    return new PlaceholderViewHolder(inflater.inflate(R.layout.item_create_type_header, parent, false));
                }
                return new AdapterViewHolder(this, inflater.inflate(R.layout.item_create_type, parent, false));
            case 10:
                return new app.result.ui.SearchViewHolder(this, inflater.inflate(R.layout.item_result_function, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case 0: {
                // Question category (string resource); ClickHandler kind 0 toggles its selection.
                Integer category = (Integer) getItem(position);
                ((TextView) holder.itemView).setText(category);
                holder.itemView.setOnClickListener(new ClickHandler(0, holder, category));
                break;
            }
            case 1:
            case 4: {
                // Language code, shown by name; the chosen one is checked.
                String code = (String) getItem(position);
                // Kind 1 reads the activity's field, and kind 4 reads the stored code through the
                // dialog's context. If chosen is null, code.equals returns false, so no row is
                // checked.
                String chosen = kind == 1 ? ((LanguageActivity) host).languageCode
                        : app.intent.IntentHelper.getLanguageCode(((LanguageSelectorDialog) host).context);
                ((TextView) holder.itemView.findViewById(R.id.tv_language_name)).setText(app.intent.IntentHelper.getLanguageNameRes(code));
                ((android.widget.RadioButton) holder.itemView.findViewById(R.id.rb_language)).setChecked(code.equals(chosen));
                // The activity's list uses ClickHandler code 7 and the dialog's list uses code 1.
                holder.itemView.setOnClickListener(new ClickHandler(kind == 1 ? 7 : 1, holder, code));
                break;
            }
            case 2: {
                // Country row "flag#name#code"; the stored code is checked.
                String row = (String) getItem(position);
                // The limit -1 keeps trailing empty fields, so "X#Name#" still yields 3 parts. A
                // row without exactly 3 parts, such as "-", shows the whole row as the name with
                // an empty flag, and the whole row is compared with selectedValue.
                String[] parts = row.split("#", -1);
                RegionViewHolder region = (RegionViewHolder) holder;
                region.flagView.setText(parts.length == 3 ? parts[0] : "");
                region.regionView.setText(parts.length == 3 ? parts[1] : row);
                region.selectButton.setChecked((parts.length == 3 ? parts[2] : row).equals(((SelectionDialog) host).selectedValue));
                holder.itemView.setOnClickListener(new ClickHandler(2, holder, row));
                break;
            }
            case 3: {
                // For search engines the shown text is also the value compared with the stored
                // selection.
                String engine = (String) getItem(position);
                SearchEngineViewHolder engineHolder = (SearchEngineViewHolder) holder;
                engineHolder.engineView.setText(engine);
                engineHolder.selectButton.setChecked(engine.equals(((SelectionDialog) host).selectedValue));
                holder.itemView.setOnClickListener(new ClickHandler(3, holder, engine));
                break;
            }
            case 5: {
                // The name view gets the item's subtitle, and the package view gets its title.
                ListItem app = (ListItem) getItem(position);
                ((ImageView) holder.itemView.findViewById(R.id.iv_create_app_icon)).setImageDrawable(app.icon);
                ((TextView) holder.itemView.findViewById(R.id.tv_create_app_name)).setText(app.subtitle);
                ((TextView) holder.itemView.findViewById(R.id.tv_create_app_package)).setText(app.title);
                holder.itemView.setOnClickListener(new ClickHandler(8, holder, app));
                break;
            }
            case 6: {
                IntTriple type = (IntTriple) getItem(position);
                // Header rows only show their text and get no click listener.
                if (holder instanceof PlaceholderViewHolder) {
                    ((TextView) holder.itemView).setText(type.first);
                    break;
                }
                ImageView icon = holder.itemView.findViewById(R.id.iv_create_type_icon);
                // type.second is used as a drawable resource id, loaded with no theme.
                icon.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.getResources(), type.second, null));
                ((TextView) holder.itemView.findViewById(R.id.tv_create_type_name)).setText(type.first);
                holder.itemView.setOnClickListener(new ClickHandler(9, holder, type));
                break;
            }
            case 10: {
                // Result action: its icon above its label; the holder's own click listener acts on it.
                app.data.ScanKey action = (app.data.ScanKey) getItem(position);
                TextView label = ((app.result.ui.SearchViewHolder) holder).functionText;
                label.setText(action.text);
                // action.code is used as the drawable resource id for the top position. The zeros
                // leave the other sides empty.
                label.setCompoundDrawablesWithIntrinsicBounds(0, action.code, 0, 0);
                break;
            }
            default:
                break;
        }
    }
}
