/*
 * Binds each DIDV3 in a list to one row of the DID list. getView inflates a row or reuses one,
 * caches its child views in a DIDItemHolder stored as the view tag, and fills in the number,
 * country, verification status, service flags, rate, expiry and order date. Colours, icons and
 * expiry text come from DIDNumbersUtil. Row clicks and number long-presses go to ClickDispatcher
 * and CallLogLongClickListener with this adapter. The list object is the fragment's own, so the
 * adapter reads whatever the fragment puts in it.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.numbers;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.clicks.ClickDispatcher;
import country.CountryData;
import app.dialpad.CallLogLongClickListener;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.utils.date_time.DateUtil;
import com.solnetro.base.data.model.did.DIDV3;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.Country;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public final class DIDNumbersAdapter extends BaseAdapter {
    public final DIDNumbersListener listener;
    /**
     * This is the same list instance the fragment owns; getCount and getView read it directly, so
     * its size decides the row count.
     */
    public List dids;
    /**
     * Used for its layout inflater and its string resources.
     */
    public final DIDNumbersFragment fragment;

    public DIDNumbersAdapter(ArrayList arrayList, DIDNumbersFragment didNumbersFragment, DIDNumbersListener didNumbersListener) {
        this.listener = didNumbersListener;
        this.dids = arrayList;
        this.fragment = didNumbersFragment;
    }

    @Override
    public int getCount() {
        return dids.size();
    }

    @Override
    public Object getItem(int position) {
        DIDV3 didV3 = (DIDV3) dids.get(position);
        return didV3;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Timber.d("AllOutWar %s %s", position, dids.get(position));
        DIDItemHolder binding;
        // A null convertView means no row is available for reuse, so one is inflated and its
        // children are looked up once; reused rows take the cached holder from their tag instead.
        if (convertView == null) {
            convertView = fragment.getLayoutInflater().inflate(R.layout.available_did_list_item, (ViewGroup) null);
            binding = new DIDItemHolder();
            binding.number = convertView.findViewById(R.id.did_item_number);
            binding.name = convertView.findViewById(R.id.did_item_name);
            binding.expDate = convertView.findViewById(R.id.did_item_exp_date);
            binding.cost = convertView.findViewById(R.id.did_item_cost);
            binding.verification = convertView.findViewById(R.id.verification_status);
            binding.callStatus = convertView.findViewById(R.id.isCallAvailable);
            binding.smsStatus = convertView.findViewById(R.id.isSMSAvailable);
            binding.orderDate = convertView.findViewById(R.id.did_item_order_date);
            binding.layout = convertView.findViewById(R.id.did_layout);
            convertView.findViewById(R.id.service_type_layout);
            binding.rejectLayout = convertView.findViewById(R.id.rejectReason);
            binding.reasonText = convertView.findViewById(R.id.tv_reason);
            binding.callCheck = convertView.findViewById(R.id.call_check);
            binding.smsCheck = convertView.findViewById(R.id.sms_check);
            binding.socialIcon = convertView.findViewById(R.id.iv_social_did);
            convertView.setTag(binding);
        } else {
            binding = (DIDItemHolder) convertView.getTag();
        }
        DIDV3 did = (DIDV3) dids.get(position);
        if (did == null) {
            // A null entry hides the row instead of binding it.
            convertView.setVisibility(View.GONE);
        } else {
            binding.layout.setOnClickListener(new ClickDispatcher(4, this, did));
            String didNumber = did.getDidNumber();
            // Normalises the number to a leading plus for both display and country lookup:
            // "8801712" becomes "+8801712", while "+1202" stays as it is.
            String didWithPlus = didNumber.startsWith("+") ? didNumber : "+".concat(didNumber);
            if (did.getSocialMediaFlag() == 1) {
                binding.socialIcon.setVisibility(View.VISIBLE);
            } else {
                binding.socialIcon.setVisibility(View.GONE);
            }
            binding.number.setText(String.format(Locale.getDefault(), fragment.getString(R.string.did_number_is), didWithPlus));
            binding.number.setOnLongClickListener(new CallLogLongClickListener(2, this, binding));
            String countryName = did.getCountryName();
            if (TextUtils.isEmpty(countryName)) {
                // The country is inferred only when the DID carries no name. Non-digits are
                // stripped, so "+1 202-555" gives "1202555", and the first country in allCountries
                // order whose dialing code prefixes the digits wins.
                String justNumber = didWithPlus.replaceAll("\\D", "");
                ArrayList<String> nameList = new ArrayList<>();
                Iterator it = CountryData.allCountries.iterator();
                String name;
                while (true) {
                    if (!it.hasNext()) {
                        // US and Canada share a dialing code, so neither can be named alone
                        if (nameList.size() > 0) {
                            name = "USA/Canada";
                        } else {
                            name = "UnknownCountry";
                        }
                        break;
                    }
                    Country country = (Country) it.next();
                    String dialingCode = country.dialingCode;
                    if (justNumber.startsWith(dialingCode)) {
                        String isoCode = country.isoCode;
                        // US and CA matches do not end the search; they are collected. Only if no
                        // other country matches does the label fall back to "USA/Canada", and with
                        // no match at all it becomes "UnknownCountry".
                        if (isoCode.equals("CA") || isoCode.equals("US")) {
                            String countryName1 = country.name;
                            nameList.add(countryName1);
                        } else {
                            name = country.name;
                            break;
                        }
                    }
                }
                binding.name.setText(name);
                binding.name.setVisibility(View.VISIBLE);
            } else {
                binding.name.setText(countryName);
                binding.name.setVisibility(View.VISIBLE);
            }
            boolean isTextEmpty = TextUtils.isEmpty(did.getVerificationStatus());
            if (!isTextEmpty) {
                String verificationStatus = did.getVerificationStatus();
                // Pending is shown as a prompt to upload documents, but the colour below still
                // comes from the raw status, so the label is orange.
                if (verificationStatus.equalsIgnoreCase("Pending")) {
                    binding.verification.setText("Upload Required Documents");
                } else {
                    binding.verification.setText(verificationStatus);
                }
                // getStatusColor matches case-sensitively while these checks ignore case, so
                // "rejected" still gets the reason block but a black label.
                binding.verification.setTextColor(DIDNumbersUtil.getStatusColor(verificationStatus));
                binding.verification.setVisibility(View.VISIBLE);
                // The reject reason shows only for a Rejected status with a non-empty reason;
                // every other path sets the block GONE so a recycled row cannot keep an old
                // reason.
                if (verificationStatus.equalsIgnoreCase("Rejected")) {
                    String reason = did.getRejectReason();
                    boolean b = reason != null && reason.length() > 0;
                    if (b) {
                        binding.rejectLayout.setVisibility(View.VISIBLE);
                        binding.reasonText.setText("Reason: ".concat(reason));
                    } else {
                        binding.rejectLayout.setVisibility(View.GONE);
                    }
                } else {
                    binding.rejectLayout.setVisibility(View.GONE);
                }
            } else {
                // INVISIBLE rather than GONE keeps the status line's space in the row layout.
                binding.verification.setVisibility(View.INVISIBLE);
                binding.rejectLayout.setVisibility(View.GONE);
            }

            String didServiceType = did.getDidServiceType();
            // A service type such as "voice,sms" makes both call and SMS green with a check; a
            // missing word gives grey text and a cross.
            ServiceStyle serviceStyle = DIDNumbersUtil.getServiceStyle(didServiceType);
            binding.callStatus.setTextColor(serviceStyle.callColor);
            binding.callCheck.setImageDrawable(serviceStyle.callDrawable);
            binding.smsStatus.setTextColor(serviceStyle.smsColor);
            binding.smsCheck.setImageDrawable(serviceStyle.smsDrawable);

            if (!TextUtils.isEmpty(String.valueOf(did.getRate()))) {
                double rate = did.getRate();
                String currency = PreferenceDataManager.getCurrency();
                // The rate is formatted into the cost_did string together with the currency stored
                // in preferences.
                binding.cost.setText(String.format(Locale.getDefault(), fragment.getString(R.string.cost_did), rate, currency));
            } else {
                binding.cost.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(did.getExpireDate())) {
                // The expiry wording depends on the expire-after seconds; formatExpiry picks
                // between the expiry and available-till labels.
                long timestamp = did.getExpireTimestamp();
                long expireDuration = did.getExpireAfterInSec();
                String formatExpiry = DIDNumbersUtil.formatExpiry(timestamp, expireDuration);
                binding.expDate.setText(formatExpiry);
                binding.expDate.setVisibility(View.VISIBLE);
            } else {
                binding.expDate.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(String.valueOf(did.getOrderDateTimestamp()))) {
                // The order date is rendered with the dd MMM, yyyy pattern inside the order_date
                // string.
                String formattedTime = DateUtil.getFormattedTime(did.getOrderDateTimestamp(), "dd MMM, yyyy");
                binding.orderDate.setText(String.format(Locale.getDefault(), fragment.getString(R.string.order_date), formattedTime));
            } else {
                binding.orderDate.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }
}
