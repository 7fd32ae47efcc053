package com.zenmeno.cicp.bean
