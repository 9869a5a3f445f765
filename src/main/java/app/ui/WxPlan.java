/*
 * Immutable value type for a plan made of four strings and a recommended flag. equals, hashCode
 * and toString all cover the same five fields.
 */
package app.ui;

public final class WxPlan {
    public final String id;
    public final String title;
    public final String price;
    public final String note;
    public final boolean recommended;

    public WxPlan(String id, String title, String price, String note, boolean recommended) {
        this.id = id;
        this.title = title;
        this.price = price;
        this.note = note;
        this.recommended = recommended;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WxPlan)) {
            return false;
        }
        WxPlan wxPlan = (WxPlan) obj;
        // Compares every field. This object's string fields are dereferenced, so they must be
        // non-null for equals to return.
        return this.id.equals(wxPlan.id) && this.title.equals(wxPlan.title) && this.price.equals(wxPlan.price) && this.note.equals(wxPlan.note) && this.recommended == wxPlan.recommended;
    }

    @Override
    public final int hashCode() {
        // The same five fields feed this computation as feed equals, so equal plans produce equal
        // hash values.
        return Boolean.hashCode(this.recommended) + A1.f0_2.b(this.note, A1.f0_2.b(this.price, A1.f0_2.b(this.title, this.id.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        String str = this.id;
        String str2 = this.title;
        String str3 = this.price;
        String str4 = this.note;
        boolean z5 = this.recommended;
        // The literal pieces, in order, label id, title, price, note and recommended, and the text
        // closes with ")".
        StringBuilder sbZ = A1.f0_2.m("WxPlan(id=", str, ", title=", str2, ", price=");
        R.c_2.x(sbZ, str3, ", note=", str4, ", recommended=");
        sbZ.append(z5);
        sbZ.append(")");
        return sbZ.toString();
    }
}
