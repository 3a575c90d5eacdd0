package unnamed;

import android.app.Person;

/** A conversation participant, built into a platform Person. */
public class MessageBuilder {
    public CharSequence name;
    public boolean important;

    public Person build() {
        return new Person.Builder().setName(name).setImportant(important).build();
    }
}
