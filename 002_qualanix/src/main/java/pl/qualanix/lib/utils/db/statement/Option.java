package pl.qualanix.lib.utils.db.statement;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysOptionExtField;

public class Option {

    /**
     * Definicja opcji
     */
    private SysOption def;
    /**
     * Połączenia optionów
     */
    protected List<OptionJoin> optionJoins;
    /**
     * Pola do pobrania
     */
    protected List<OptionField> selectFields;
    /**
     * Alias połączenia w zapytaniu. Domyślnie pusty string. W razie pustego stringa, zostanie wygenerowany automatycznie.
     */
    protected String alias = "";
    /**
     * Nazwa tabeli
     */
    protected String name = "";
    /**
     * Obiekt managera
     */
    private DestinyManager manager;
    /**
     * Widoczność wierszy
     */
    private RowVisibility rowVisibility = RowVisibility.NOT_DELETED;

    public enum RowVisibility {
        ALL, NOT_DELETED
    }

    /**
     * Konstruktor pobierający definicję opcji z managera po nazwie
     *
     * @param manager Obiekt managera
     * @param optionName Nazwa opcji
     */
    public Option(DestinyManager manager, String optionName) {
        // With a null manager, def and manager stay null, so only the system names count in
        // isExternalField.
        if (manager != null) {
            this.def = manager.optionsListByName().get(optionName);
            this.manager = manager;
        }
        this.name = optionName;
    }

    /**
     * Konstruktor z gotową definicją opcji
     *
     * @param manager Obiekt managera
     * @param def Definicja opcji
     */
    public Option(DestinyManager manager, SysOption def) {
        this.def = def;
        this.name = def.getOptionName();
    }

    /**
     * Dodaj połączenie optiona
     *
     * @param optionJoin Obiekt połączenia optionów
     */
    public void addJoin(OptionJoin optionJoin) {
        if (optionJoins == null) {
            optionJoins = new ArrayList<>();
        }
        optionJoins.add(optionJoin);
    }

    /**
     * Join do innego optiona
     *
     * @param option Option który połączyć z tym
     * @param remoteOptionField Pole w połączonym Optionie
     * @param localOptionField Pole w tym Optionie
     * @param joinType Typ joina
     * @return Stworzony OptionJoin
     */
    public OptionJoin join(Option option, String remoteOptionField, String localOptionField, OptionJoin.JoinType joinType) {
        OptionJoin optionJoin = new OptionJoin(option, remoteOptionField, localOptionField, joinType);
        addJoin(optionJoin);
        return optionJoin;
    }

    /**
     * Join do innego optiona
     *
     * @param option Option który połączyć z tym
     * @param remoteOptionField Pole w połączonym Optionie
     * @param localOptionField Pole w tym Optionie
     * @return Stworzony OptionJoin
     */
    public OptionJoin join(Option option, String remoteOptionField, String localOptionField) {
        return join(option, remoteOptionField, localOptionField, OptionJoin.JoinType.INNER);
    }

    /**
     * Join do innego optiona z dodatkowym sql
     *
     * @param option Option który połączyć z tym
     * @param joinType Typ joina
     * @param externalSql Dodatkowy SQL do połączenia (po on ( [SQL] ) DOMYŚLNYM ŁĄCZENIEM)
     * @return Stworzony OptionJoin
     */
    public OptionJoin join(Option option, OptionJoin.JoinType joinType, String externalSql) {
        OptionJoin optionJoin = new OptionJoin(option, joinType, externalSql);
        addJoin(optionJoin);
        return optionJoin;
    }

    /**
     * Dodaj pole do selecta
     *
     * @param fields Lista pól
     * @return Zwraca Spowrotem obiekt
     */
    public Option addSelectFields(String ... fields) {
        // Fields get an empty alias, so getResultSetFieldName falls back to the field name.
        if (selectFields == null) {
            selectFields = new ArrayList<>();
        }

        for (String field : fields) {
            selectFields.add(new OptionField(field, ""));
        }

        return this;
    }

    /**
     * Pobierz nazwę aliasa
     *
     * @return Alias Stringiem
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Ustaw alias
     *
     * @param alias Alias jako string
     * @return Obiekt
     */
    public Option setAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Pobierz nazwę optiona wraz z aliasem do SQL
     *
     * @return Sql stringiem
     */
    public String getSqlOptionName() {
        // Produces "name alias", for example "sys_user su", or just the name when no alias is set.
        if (!"".equals(getAlias())) {
            return getName() + " " + getAlias();
        } else {
            return getName();
        }
    }

    /**
     * Generowanie aliasa dla optiona
     *
     * @param aliases Lista z przypisanymi już aliasami
     * @return Sparsowana lista aliasów
     */
    public List<String> prepareAliases(List<String> aliases) {

        // The same list is passed down the whole join tree, so generated aliases are unique across
        // all joined options.
        if (aliases == null) {
            aliases = new ArrayList<>();
        }

        List<String> p = new ArrayList<String>();
        // Depth first: this option's alias comes first, then each joined subtree in join order.
        p.add(getOptionAlias(aliases));
        if (optionJoins != null) {
            for (OptionJoin optionJoin : optionJoins) {
                p.addAll(optionJoin.getOption().prepareAliases(aliases));
            }
        }

        return p;
    }

    /**
     * Utwórz alias dla optiona
     *
     * @param notAvailableAliases Niedostępne Aliasy
     * @return Wygenerowany alias
     */
    protected String createOptionAlias(List<String> notAvailableAliases) {

        // Takes the first letter of each non-empty "_" segment, so "sys_user_group" gives "sug"
        // and "_a__b" gives "ab".
        StringBuilder alias = new StringBuilder();
        String optionName = getName();

        String[] splitOptionName = optionName.split("_");
        for (String s : splitOptionName) {
            if (!"".equals(s)) {
                alias.append(s.charAt(0));
            }
        }

        if (notAvailableAliases == null) {
            return alias.toString();
        } else {
            String finalAlias = alias.toString();
            int suffix = 1;
            // When taken, numbers are tried from 1 upward ("sug1", then "sug2", and so on). The
            // chosen alias is recorded so later options skip it.
            while (notAvailableAliases.contains(finalAlias)) {
                finalAlias = alias.toString() + suffix;
                suffix++;
            }
            notAvailableAliases.add(finalAlias);

            return finalAlias;
        }
    }

    /**
     * Pobierz alias optiona
     *
     * @param notAvailableAliases Lista zajętych aliasów
     * @return Gotowy alias stringiem
     */
    protected String getOptionAlias(List<String> notAvailableAliases) {
        // An explicit alias is kept as it is, and it is neither checked against nor added to the
        // list.
        if (alias.isEmpty()) {
            alias = this.createOptionAlias(notAvailableAliases);
        }
        return alias;
    }

    /**
     * Stwórz SQL Joinów i połączonych tabel
     *
     * @return Stringiem
     */
    public String getJoinsSql() {
        if (optionJoins == null || optionJoins.size() == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        // Each join appends its own nested joins, so the whole tree is emitted depth first.
        for (OptionJoin optionJoin : optionJoins) {
            sb.append(optionJoin.getJoinSql(this));
        }

        return sb.toString();
    }

    /**
     * Pobierz listę połączonych optionów
     *
     * @return Lista optionów które są połączone z tym
     */
    public List<Option> getConnectedOptions() {
        // Collects all descendants depth first, not only the direct joins.
        List<Option> result = new ArrayList<>();

        if (optionJoins != null) {
            for (OptionJoin oj : optionJoins) {
                result.add(oj.getOption());
                result.addAll(oj.getOption().getConnectedOptions());
            }
        }

        return result;
    }

    /**
     * Pobierz widoczność wierszy
     */
    public RowVisibility getRowVisibility() {
        return rowVisibility;
    }

    /**
     * Ustaw widoczność wierszy
     */
    public void setRowVisibility(RowVisibility rowVisibility) {
        this.rowVisibility = rowVisibility;
    }

    /**
     * Sprawdza czy pole jest zewnętrzne
     */
    public boolean isExternal(OptionField field) {
        return isExternalField(field.getFieldName());
    }

    /**
     * Sprawdza czy pole o podanej nazwie jest systemowe lub zewnętrzne
     */
    public boolean isExternalField(String name) {

        // These system names always count as external, even without a definition.
        if ("id".equals(name) || "_sys_id_option".equals(name) || "_sys_id_row".equals(name) || "rev".equals(name)) {
            return true;
        }

        if (def != null) {
            SysField field = def.fields.get(name);
            if (field != null && field.isExternal()) {
                return true;
            }

            if (def.hasExtField(name)) {
                return true;
            }

            // Matching on the external name ignores case, while the other checks compare names
            // exactly.
            for (SysField f : def.fields.values()) {
                if (f.isExternal() && f.getExternalDefinition().externalName().asString().equalsIgnoreCase(name)) {
                    return true;
                }
            }

            ArrayList<SysOptionExtField> externalFieldsFromOption = def.getExternalFields();
            for(SysOptionExtField extField: externalFieldsFromOption) {
                if (extField.name().asString().equals(name)) {
                    return true;
                }
            }

        }

        return false;
    }
}
