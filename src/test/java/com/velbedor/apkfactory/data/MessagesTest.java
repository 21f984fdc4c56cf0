/*
 * Checks the app's protobuf messages: the exact bytes of a one-field message, a round trip through
 * toByteArray and mergeFrom of a cart with two businesses and nested items, and a wallet message
 * carried as an Intent extra through a Parcel.
 */
package com.velbedor.apkfactory.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcel;

import com.elvonia.intent.LKMyWalletIntentBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

	@Test
	public void wireFormatAndNestedListsRoundTrip() throws Exception {
		// field 1, length-delimited, "7"
		assertArrayEquals(new byte[] { 0x0a, 0x01, '7' },
				Ccategory.Msg_Ccategory.newBuilder().setCategoryid("7").build().toByteArray());

		CitemList2.Msg_CitemList2 cart = CitemList2.Msg_CitemList2.newBuilder()
				.addCitemlist(CitemList.Msg_CitemList.newBuilder().setBusinessid("11")
						.addCitem(Citem.Msg_Citem.newBuilder().setItemid("101").setItemcount("2").build())
						.addCitem(Citem.Msg_Citem.newBuilder().setItemid("102").setItemcount("1").build()).build())
				.addCitemlist(CitemList.Msg_CitemList.newBuilder().setBusinessid("12")
						.addCitem(Citem.Msg_Citem.newBuilder().setItemid("202").setItemcount("3").build()).build())
				.build();
		// mergeFrom into an empty builder rebuilds the same nesting, with list indexes following
		// the order of the add calls.
		CitemList2.Msg_CitemList2.Builder read = CitemList2.Msg_CitemList2.newBuilder().mergeFrom(cart.toByteArray());
		assertEquals(2, read.getCitemlistList().size());
		assertEquals("12", read.getCitemlist(1).getBusinessid());
		assertEquals("102", read.getCitemlist(0).getCitem(1).getItemid());
		assertEquals("3", read.getCitemlist(1).getCitem(0).getItemcount());
	}

	@Test
	public void walletMessageTravelsAsIntentExtra() {
		mtcz.Msg_Mtcz wallet = mtcz.Msg_Mtcz.newBuilder().setMoney("12.50").setCard("2").setMydiscount("3").build();
		Intent intent = new LKMyWalletIntentBuilder().setUserObj(wallet).build();
		// Round-tripping the Intent through a Parcel makes the builder read the extra back from
		// its parcelled form.
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		// Rewind before reading, because the write left the position at the end.
		parcel.setDataPosition(0);
		mtcz.Msg_Mtcz read = new LKMyWalletIntentBuilder(Intent.CREATOR.createFromParcel(parcel)).getUserObj();
		assertEquals("12.50", read.getMoney());
		assertEquals("3", read.getMydiscount());
	}
}
