/*
 * Shows one DiagnosticReport through a LabReportDisplay bound to the profile layout. The report
 * arrives through accept, which can run before or after onCreateView; both paths call bindReport,
 * which does nothing until the report and the binding both exist, so whichever comes second does
 * the binding.
 */
package com.norsatix.peandroid.ui.patientchart.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.norsatix.peandroid.R;
import com.norsatix.peandroid.api.diagnosticreports.model.DiagnosticReport;
import com.norsatix.peandroid.ui.PEBaseFragment;

import pe.ixronor.ProfileDetailBinding;
import pe.ixmelio.LabReportDisplay;
import pe.mitavel.base.Consumer;

public class LabReportDetailFragment extends PEBaseFragment implements Consumer<DiagnosticReport> {

  private ProfileDetailBinding binding;
  private DiagnosticReport report;

  private void bindReport() {
    if (report != null && binding != null) {
      LabReportDisplay display = new LabReportDisplay(report);
      binding.setProfileViewModel(display);
    }
  }

  public static LabReportDetailFragment newInstance() {
    return new LabReportDetailFragment();
  }

  @Override
  public String getScreenName() {
    return "Laboratory Report Detail Screen";
  }

  @Override
  public void accept(DiagnosticReport diagnosticReport) {
    // A null report is ignored and leaves the current display unchanged.
    if (diagnosticReport != null) {
      this.report = diagnosticReport;
      bindReport();
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_lab_reports_detail, container, false);
    // Covers a report delivered through accept before the view existed.
    bindReport();
    return binding.getRoot();
  }
}
