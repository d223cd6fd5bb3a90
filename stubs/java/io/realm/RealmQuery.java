// Stand-in for the Realm Java API: RealmQuery with equalTo (String, Integer, Boolean, Date),
// greaterThan / greaterThanOrEqualTo / lessThanOrEqualTo (Date), contains (with and without Case),
// beginGroup/endGroup/or/and, sort(field) / sort(field, Sort), findAll and findFirst. Conditions are
// AND-ed unless or() stands between them, groups nest, and each call changes this query and returns it.
// A field may be a dotted path through links and lists (a list matches if any element does).
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Class<E> clazz;
    // Each open group is a list of OR-ed terms, each term a list of AND-ed conditions.
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private Comparator<Object> order;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
        beginGroup();
    }

    public RealmQuery<E> beginGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        groups.push(group);
        return this;
    }

    public RealmQuery<E> endGroup() {
        return add(anyTerm(groups.pop()));
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return test(field, v -> Realm.compare(v, value) == 0);
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return test(field, v -> Realm.compare(v, value) == 0);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return test(field, v -> Realm.compare(v, value) == 0);
    }

    public RealmQuery<E> equalTo(String field, Date value) {
        return test(field, v -> Realm.compare(v, value) == 0);
    }

    public RealmQuery<E> greaterThan(String field, Date value) {
        return test(field, v -> v != null && value != null && Realm.compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, Date value) {
        return test(field, v -> v != null && value != null && Realm.compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, Date value) {
        return test(field, v -> v != null && value != null && Realm.compare(v, value) <= 0);
    }

    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        boolean fold = casing == Case.INSENSITIVE;
        String part = fold ? value.toLowerCase(Locale.ROOT) : value;
        return test(field, v -> v != null && (fold ? v.toString().toLowerCase(Locale.ROOT) : v.toString()).contains(part));
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String field, Sort sort) {
        order = Realm.order(new String[] {field}, new Sort[] {sort});
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(clazz, anyTerm(groups.peekLast()), order).load();
    }

    public E findFirst() {
        List<E> found = Realm.find(clazz, anyTerm(groups.peekLast()), order);
        return found.isEmpty() ? null : found.get(0);
    }

    private RealmQuery<E> test(String field, Predicate<Object> test) {
        return add(o -> Realm.values(o, field).stream().anyMatch(test));
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.peek();
        group.get(group.size() - 1).add(condition);
        return this;
    }

    // A snapshot of a group as one condition: true when all conditions of some term hold.
    private static Predicate<Object> anyTerm(List<List<Predicate<Object>>> group) {
        List<List<Predicate<Object>>> terms = new ArrayList<>();
        for (List<Predicate<Object>> term : group) {
            terms.add(new ArrayList<>(term));
        }
        return o -> terms.stream().anyMatch(term -> term.stream().allMatch(c -> c.test(o)));
    }
}
