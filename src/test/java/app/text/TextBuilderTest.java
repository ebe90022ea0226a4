/*
 * Checks the TextBuilder helpers under Robolectric. The string helpers join their arguments in
 * order and write a null as null. The builder helpers append to the caller's StringBuilder and
 * return it. putFourEntries lets a later duplicate key overwrite an earlier one, and readWrapper
 * reads a wrapped binder from a parcel and then recycles it.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class TextBuilderTest {

    @Test
    public void helpersAppendInOrderAndWriteNullAsNull() {
        assertEquals("a1", TextBuilder.concatIntAt(0, "a", 1));
        assertEquals("x1-2", TextBuilder.concatTwoInts(1, "x", 1, "-", 2));
        // The leading int of these helpers does not show up in the output, so concatLong(2, "t",
        // 5L, "s") gives t5s.
        assertEquals("t5s", TextBuilder.concatLong(2, "t", 5L, "s"));
        assertEquals("abc", TextBuilder.concatThree(1, "a", "b", "c"));
        assertEquals("null-2147483648", TextBuilder.concatInt(null, Integer.MIN_VALUE));
        assertEquals("<3null", TextBuilder.concatIntBetween("<", 3, null));
        assertEquals("anull]", TextBuilder.concatFragment("a", null, "]"));
        assertEquals("nullb", TextBuilder.concatPair(null, "b"));
        assertEquals("abnull", TextBuilder.concatTriple("a", "b", null));
        // A null counts as the four letters of null, so the result is 4 plus 3, or 7.
        assertEquals(7, TextBuilder.lengthPlusInt(null, 3));
        assertEquals(10f, TextBuilder.scaleAndOffset(5, 2, 3, 1), 0f);

        // The builder helpers return the caller's whole builder, what it held before included.
        StringBuilder sb = new StringBuilder("0");
        assertEquals("01x", TextBuilder.appendIntAndString(sb, 1, "x"));
        assertEquals("01xab", TextBuilder.appendPair(sb, "a", "b"));
        assertEquals("01xabcde", TextBuilder.appendTriple(sb, "c", "d", "e"));
        TextBuilder.appendCharBetween(sb, "f", ':', "g");
        TextBuilder.appendFour(sb, "h", null, "i", "j");
        assertEquals("01xabcdef:ghnullij", sb.toString());
        // The two empty strings add nothing to the builder.
        assertEquals("ab", TextBuilder.newBuilderFour(0, "a", "b", "", "").toString());
        assertEquals("q=1", TextBuilder.newBuilderOne("q=").append(1).toString());
        assertEquals("ab", TextBuilder.newBuilderPair("a", "b").toString());
        assertEquals("abc", TextBuilder.newBuilderTriple("a", "b", "c").toString());
        // Unlike the string helpers, the trailing null here leaves no null in the message.
        assertEquals("e7", TextBuilder.newExceptionWith(0, "e", 7, null).getMessage());
    }

    @Test
    public void laterKeyWinsAndParcelIsReadThenRecycled() {
        HashMap<String, Integer> map = new HashMap<>();
        // The arguments read as value and key pairs: 1 to a, 2 to b, 3 to a, 4 to b. So a ends at
        // 3 and b at 4.
        TextBuilder.putFourEntries(1, map, "a", 2, "b", 3, "a", 4, "b");
        assertEquals(Integer.valueOf(3), map.get("a"));
        assertEquals(Integer.valueOf(4), map.get("b"));

        Object target = new Object();
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(ObjectWrapper.wrap(target).asBinder());
        // Rewinds the parcel so readWrapper starts at the binder just written.
        parcel.setDataPosition(0);
        IObjectWrapper wrapper = TextBuilder.readWrapper(parcel);
        assertSame(target, ObjectWrapper.unwrap(wrapper));
        // A recycled parcel goes back to the pool, so the next obtain hands out the same one.
        assertSame(parcel, Parcel.obtain());
    }
}
